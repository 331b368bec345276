/*
 * Part of the stand-in server (see StandInServer): the dashboard's logout.
 */
package standin;

class DashboardHandlers {

    static void register(StandInServer server) {
        server.on(server.settings.get("V5").getAsString() + "logout", call -> logout(server, call));
    }

    /** Ends the session whose token came with the request; an unknown or ended token is refused. */
    static String logout(StandInServer server, StandInServer.Call call) {
        if (call.user() == null) {
            return MainHandlers.refused();
        }
        server.tokens.remove(call.param("PARAM_API"));
        return StandInServer.envelope("SUCCESS", "Logged out successfully");
    }
}
