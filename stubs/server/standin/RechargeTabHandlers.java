/*
 * Part of the stand-in server (see StandInServer): the recharge tab's requests, moving the AePS
 * balance to the main wallet (AppConstants.walletUrl) and the values that start the AePS payment
 * screen (initiateekoaeps). Both paths sit below V5.
 */
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class RechargeTabHandlers {

    static void register(StandInServer server) {
        String v5 = server.settings.get("V5").getAsString();
        server.on(v5 + "movewallet", RechargeTabHandlers::moveWallet);
        server.on(v5 + "initiateekoaeps", call -> initiateAeps(server, call));
    }

    /** Moves the amount (literal parameter "amt") from the user's AePS balance to the main one. */
    static String moveWallet(StandInServer.Call call) {
        JsonObject user = call.user();
        if (user == null) return MainHandlers.refused();
        double amount = Double.parseDouble(call.params.get("amt"));
        double aeps = StandInServer.amount(user, "dmrbalance");
        if (amount > aeps) {
            return StandInServer.envelope("FAILED", "Insufficient AePS balance: Rs " + StandInServer.money(aeps));
        }
        user.addProperty("dmrbalance", StandInServer.money(aeps - amount));
        user.addProperty("balance", StandInServer.money(StandInServer.amount(user, "balance") + amount));
        return StandInServer.envelope("SUCCESS", "Rs " + StandInServer.money(amount) + " moved to the main wallet");
    }

    /**
     * For a user with AePS, the partner's values (seed "aeps") with a fresh timestamp, the secret
     * key signed from it, and the user's own code.
     */
    static String initiateAeps(StandInServer server, StandInServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) return MainHandlers.refused();
        if (!user.has("enableaeps") || !user.get("enableaeps").getAsString().equals("true")) {
            return StandInServer.envelope("FAILED", "AePS is not enabled for this user");
        }
        JsonObject partner = server.seed.getAsJsonObject("aeps");
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "SUCCESS");
        reply.addProperty("status", "AePS ready");
        for (Map.Entry<String, com.google.gson.JsonElement> field : partner.entrySet()) {
            if (!field.getKey().equals("access_key")) reply.add(field.getKey(), field.getValue());
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        Mac mac = Mac.getInstance("HmacSHA256");
        byte[] key = Base64.getEncoder().encode(partner.get("access_key").getAsString().getBytes(StandardCharsets.UTF_8));
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        reply.addProperty("secret_key_timestamp", timestamp);
        reply.addProperty("secret_key", Base64.getEncoder().encodeToString(mac.doFinal(timestamp.getBytes(StandardCharsets.UTF_8))));
        reply.addProperty("user_code", user.get("username").getAsString());
        return reply.toString();
    }
}
