/*
 * Part of the stand-in server (see StandInServer): the contact screen's call-back requests. The
 * company's support details it shows come from the "settings" of seed.json (MainHandlers).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ContactHandlers {

    static void register(StandInServer server) {
        server.on(server.v5("USER_CALLME"), call -> callMe(server, call));
    }

    /**
     * Records a user's request to be called back; a user who has one open is refused until support
     * has closed it.
     */
    static String callMe(StandInServer server, StandInServer.Call call) {
        JsonObject user = call.user();
        if (user == null) return MainHandlers.refused();
        String username = user.get("username").getAsString();
        for (JsonElement request : server.seed.getAsJsonArray("callbacks")) {
            JsonObject open = request.getAsJsonObject();
            if (open.get("username").getAsString().equals(username) && open.get("status").getAsString().equals("open")) {
                return StandInServer.envelope("FAILED", "A call back request is already open for " + username);
            }
        }
        JsonObject request = new JsonObject();
        request.addProperty("username", username);
        request.addProperty("status", "open");
        server.seed.getAsJsonArray("callbacks").add(request);
        return StandInServer.envelope("SUCCESS", "Our support team will call you back on " + username + " shortly");
    }
}
