/*
 * Part of the stand-in server (see StandInServer): the login.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

class LoginHandlers {

    static void register(StandInServer server) {
        server.on(server.v5("USER_LOGINS"), call -> login(server, call));
    }

    /**
     * Checks the user name and password. SUCCESS carries the user's values and a new session
     * token; a user whose data asks for an OTP gets LOGINOTP without a token, and a new six-digit
     * OTP is recorded for the user in StandInServer.loginOtps (the SMS it would send).
     */
    static String login(StandInServer server, StandInServer.Call call) {
        JsonObject user = server.users.get(call.param("PARAM_USERID"));
        if (user == null || !user.get("password").getAsString().equals(call.param("PARAM_PASSWORD"))) {
            return StandInServer.envelope("FAILED", "Invalid user name or password");
        }
        JsonObject reply = new JsonObject();
        for (Map.Entry<String, JsonElement> field : server.defaults.entrySet()) {
            reply.add(field.getKey(), user.has(field.getKey()) ? user.get(field.getKey()) : field.getValue());
        }
        boolean otp = reply.get("otpstatus").getAsString().equals("true");
        reply.addProperty("statuscode", otp ? "LOGINOTP" : "SUCCESS");
        reply.addProperty("status", otp ? "OTP sent to your registered mobile number" : "Login successful");
        if (!otp) reply.addProperty("apiToken", server.newToken(user));
        if (otp) server.loginOtps.put(user.get("username").getAsString(), StandInServer.newOtp());
        reply.add("notices", server.notices);
        reply.add("lastrecharge", JsonNull.INSTANCE);
        return reply.toString();
    }
}
