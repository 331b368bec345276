/*
 * Part of the stand-in server (see StandInServer): the OTP login step, and what the main screen
 * loads on entry (operators, offers, company settings).
 */
package standin;

import com.google.gson.JsonObject;

class MainHandlers {

    static void register(StandInServer server) {
        server.on(server.v5("USER_OTP"), call -> otp(server, call));
        server.on(server.v5("USER_OPERATORS"), call -> call.user() == null ? refused() : server.seed.get("operators").toString());
        server.on(server.v5("USER_OFFERS"), call -> call.user() == null ? refused() : server.seed.get("offers").toString());
        server.on(server.v5("USER_CHANGE_SETTING"), call -> server.seed.get("settings").toString());
    }

    static String refused() {
        return StandInServer.envelope("FAILED", "Session expired, please login again");
    }

    /**
     * Checks the OTP against the one recorded when the user's login answered LOGINOTP; the right
     * one opens a session.
     */
    static String otp(StandInServer server, StandInServer.Call call) {
        String otp = server.loginOtps.get(call.param("PARAM_USERID"));
        if (otp == null || !otp.equals(call.param("PARAM_OTP"))) {
            return StandInServer.envelope("FAILED", "Invalid OTP");
        }
        JsonObject user = server.users.get(call.param("PARAM_USERID"));
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "SUCCESS");
        reply.addProperty("status", "OTP verified");
        reply.addProperty("apiToken", server.newToken(user));
        return reply.toString();
    }
}
