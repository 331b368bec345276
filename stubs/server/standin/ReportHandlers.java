/*
 * Part of the stand-in server (see StandInServer): the lists the app's report screens show. The
 * user's notifications (USER_NOTI) and the company's banks (USER_BANKSITES) come from the seed's
 * "notifications" and "companybanks"; the recharge history (USER_RECHARGE_HISTORY) from the recharges
 * recorded in StandInServer.transactions, the AePS history (USER_DMR_HISTORY) from the seed's
 * "aepstransactions" (they reach the server from the AePS partner, not from the app); and a user's
 * profile by user name (getnamebyusername) from the users.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ReportHandlers {

    static void register(StandInServer server) {
        server.on(server.v5("USER_NOTI"), call -> call.user() == null ? MainHandlers.refused() : server.seed.get("notifications").toString());
        server.on(server.v5("USER_BANKSITES"), call -> call.user() == null ? MainHandlers.refused() : server.seed.get("companybanks").toString());
        server.on(server.v5("USER_RECHARGE_HISTORY"), call -> history(call, server.transactions));
        server.on(server.v5("USER_DMR_HISTORY"), call -> history(call, server.seed.getAsJsonArray("aepstransactions")));
        server.on(server.settings.get("V5").getAsString() + "getnamebyusername", call -> profile(server, call));
    }

    /** The caller's own records, oldest first, with the history keys (refund flags "false" if unset). */
    static String history(StandInServer.Call call, JsonArray records) {
        JsonObject user = call.user();
        if (user == null) return MainHandlers.refused();
        JsonArray rows = new JsonArray();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (!record.get("username").equals(user.get("username"))) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"summary", "deduction", "balance", "status", "timestamp", "isrefundrequest", "isrefundprocessed", "tranid"}) {
                row.addProperty(key, record.has(key) ? record.get(key).getAsString() : "false");
            }
            rows.add(row);
        }
        return rows.toString();
    }

    /** The name and outlet of the user named by PARAM_USERNAME, in a SUCCESS envelope's "data". */
    static String profile(StandInServer server, StandInServer.Call call) {
        if (call.user() == null) return MainHandlers.refused();
        JsonObject user = server.users.get(call.param("PARAM_USERNAME"));
        if (user == null) return StandInServer.envelope("FAILED", "No user " + call.param("PARAM_USERNAME"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"username", "firstname", "lastname", "outletname"}) data.add(key, user.get(key));
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "SUCCESS");
        reply.addProperty("status", "Profile");
        reply.add("data", data);
        return reply.toString();
    }
}
