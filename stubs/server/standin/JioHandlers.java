/*
 * Part of the stand-in server (see StandInServer): the Jio phone booking's terms page (below
 * DOMAIN), and its OTP, sent to the customer's number (recorded in StandInServer.jioOtps) and then
 * checked. The booking itself is paid as a recharge (RechargeHandlers).
 */
package standin;


class JioHandlers {

    static void register(StandInServer server) {
        server.on("jiophoneterms", call -> "<html><body><h3>JioPhone booking terms</h3>"
                + "<p>The booking amount is paid from your balance. The phone is delivered to the address given.</p></body></html>");
        server.on(server.v5("USER_JIOPHONE_REQ_OTP"), call -> sendOtp(server, call));
        server.on(server.v5("USER_JIOPHONEVALIDATE_OTP"), call -> validateOtp(server, call));
    }

    /** Sends a new six-digit OTP to the number (PARAM_IPAY_MOBILE); it replaces any earlier one. */
    static String sendOtp(StandInServer server, StandInServer.Call call) {
        if (call.user() == null) return MainHandlers.refused();
        String number = call.param("PARAM_IPAY_MOBILE");
        server.jioOtps.put(number, StandInServer.newOtp());
        return StandInServer.envelope("SUCCESS", "OTP sent to " + number);
    }

    /** Checks the OTP (PARAM_IPAY_OTP) against the last one sent to the number. */
    static String validateOtp(StandInServer server, StandInServer.Call call) {
        if (call.user() == null) return MainHandlers.refused();
        String otp = server.jioOtps.get(call.param("PARAM_IPAY_MOBILE"));
        if (otp == null || !otp.equals(call.param("PARAM_IPAY_OTP"))) return StandInServer.envelope("FAILED", "Invalid OTP");
        return StandInServer.envelope("SUCCESS", "OTP verified");
    }
}
