/*
 * Part of the stand-in server (see StandInServer): payment requests, seeded under
 * "paymentrequests" as {prid, username (who asks), name, paymentmode, paymentmodeid, timestamp,
 * type, amt, bankid, bank, accountnumber, parent (whom it asks), status (Pending, Approved or
 * Rejected)}. A user's own requests with their status (USER_MYPAYREQ), the pending requests made
 * to the user (USER_PAYREQS), and approving or rejecting one (USER_UPDATEREQ_STATUS, status 1 or
 * 2; only its parent may). The amount itself is credited by USER_ADD (UserHandlers).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class PaymentRequestHandlers {

    static void register(StandInServer server) {
        server.on(server.v5("USER_MYPAYREQ"), call -> list(server, call, "username", false));
        server.on(server.v5("USER_PAYREQS"), call -> list(server, call, "parent", true));
        server.on(server.v5("USER_UPDATEREQ_STATUS"), call -> update(server, call));
    }

    /** The requests whose key names the caller (only the pending ones when asked), oldest first, with their status. */
    static String list(StandInServer server, StandInServer.Call call, String key, boolean pending) {
        if (call.user() == null) return MainHandlers.refused();
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonArray("paymentrequests")) {
            JsonObject request = element.getAsJsonObject();
            if (!request.get(key).equals(call.user().get("username")) || pending && !request.get("status").getAsString().equals("Pending")) continue;
            rows.add(request);
        }
        return rows.toString();
    }

    /** Approves (status 1) or rejects (status 2) a pending request made to the caller. */
    static String update(StandInServer server, StandInServer.Call call) {
        if (call.user() == null) return MainHandlers.refused();
        String status = "1".equals(call.param("PARAM_STATUS")) ? "Approved" : "2".equals(call.param("PARAM_STATUS")) ? "Rejected" : null;
        if (status == null) return StandInServer.envelope("FAILED", "Unknown status " + call.param("PARAM_STATUS"));
        for (JsonElement element : server.seed.getAsJsonArray("paymentrequests")) {
            JsonObject request = element.getAsJsonObject();
            if (!request.get("prid").getAsString().equals(call.param("PARAM_PRID"))) continue;
            if (!request.get("parent").equals(call.user().get("username"))) break;
            if (!request.get("status").getAsString().equals("Pending")) {
                return StandInServer.envelope("FAILED", "Payment request " + call.param("PARAM_PRID") + " is already " + request.get("status").getAsString().toLowerCase());
            }
            request.addProperty("status", status);
            return StandInServer.envelope("SUCCESS", "Payment request " + call.param("PARAM_PRID") + " " + status.toLowerCase());
        }
        return StandInServer.envelope("FAILED", "No payment request " + call.param("PARAM_PRID") + " to you");
    }
}
