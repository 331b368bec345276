/*
 * Part of the stand-in server (see StandInServer): a recharge (USER_CALL), also the Jio phone
 * booking, which is paid from the user's balance and recorded in StandInServer.transactions, and
 * the mplan plan lists (the MPLAN_URL paths below V5), answered from the "plans" of seed.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

class RechargeHandlers {

    static void register(StandInServer server) {
        server.on(server.v5("USER_CALL"), call -> recharge(server, call));
        for (String list : new String[]{"URL_SIMPLE", "URL_ROFFER", "URL_DTH"}) {
            String path = server.settings.get("V5").getAsString() + server.settings.getAsJsonObject("MPLAN_URL").get(list).getAsString();
            server.on(path, call -> plans(server, call, list));
        }
    }

    /**
     * Pays a recharge from the user's balance: SUCCESS with the amount deducted, or FAILED with
     * the balance untouched when it is too low. Either way it is recorded, and the reply carries the
     * balance after it.
     */
    static String recharge(StandInServer server, StandInServer.Call call) {
        JsonObject user = call.user();
        if (user == null) return MainHandlers.refused();
        double amount = Double.parseDouble(call.param("PARAM_AMOUNT"));
        double balance = StandInServer.amount(user, "balance");
        boolean paid = amount > 0 && amount <= balance;
        if (paid) user.addProperty("balance", StandInServer.money(balance - amount));
        // A Jio phone booking (JioBookingActivity) sends the number under PARAM_IPAY_MOBILE.
        String number = call.param("PARAM_MOBILE_NUMBER") != null ? call.param("PARAM_MOBILE_NUMBER") : call.param("PARAM_IPAY_MOBILE");

        JsonObject reply = new JsonObject();
        reply.addProperty("reqid", "R" + (1000 + server.transactions.size()));
        reply.addProperty("status", paid ? "SUCCESS" : "FAILED");
        reply.addProperty("remark", paid ? "Recharge of " + number + " for Rs " + StandInServer.money(amount) + " is successful"
                : "Insufficient balance for Rs " + StandInServer.money(amount));
        reply.addProperty("balance", user.get("balance").getAsString());
        reply.addProperty("mn", number);
        reply.addProperty("field1", call.param("PARAM_FIELD1"));
        reply.addProperty("ec", paid ? "0" : "1");

        JsonObject transaction = reply.deepCopy();
        transaction.addProperty("tranid", reply.get("reqid").getAsString());
        transaction.addProperty("username", user.get("username").getAsString());
        transaction.addProperty("code", call.param("PARAM_CODE"));
        transaction.addProperty("field2", call.param("PARAM_FIELD2"));
        transaction.addProperty("amount", StandInServer.money(amount));
        transaction.addProperty("deduction", StandInServer.money(paid ? amount : 0));
        transaction.addProperty("summary", "Recharge " + number + " Rs " + StandInServer.money(amount));
        transaction.addProperty("timestamp", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        server.transactions.add(transaction);
        return reply.toString();
    }

    /** The plans of one mplan list for the operator's mplan code (PARAM_CODE). */
    static String plans(StandInServer server, StandInServer.Call call, String list) {
        if (call.user() == null) return MainHandlers.refused();
        JsonArray plans = new JsonArray();
        for (JsonElement plan : server.seed.getAsJsonObject("plans").getAsJsonArray(list)) {
            if (plan.getAsJsonObject().get("code").getAsString().equals(call.param("PARAM_CODE"))) plans.add(plan);
        }
        return plans.toString();
    }
}
