/*
 * Part of the stand-in server (see StandInServer): the money transfers. RBL: the session, its
 * keep-alive, the sender's registration with the beneficiaries, and the transfer. IPay: the
 * remitter, the bank look-up by account number, the beneficiary registration with its OTP (recorded
 * on the beneficiary, as the SMS to the remitter would carry it) and the account verification (the
 * penny drop). Senders, remitters, banks and bank accounts are seeded from
 * seed.json ("rblsenders", "ipayremitters", "banks", "bankaccounts").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class MoneyTransferHandlers {
    /** The account verification's fee, of which the verified account is credited the amount sent. */
    static final double VERIFICATION_FEE = 5;

    final StandInServer server;
    /** Open RBL sessions: id → the user who opened it. */
    final Map<String, JsonObject> rblSessions = new HashMap<>();

    MoneyTransferHandlers(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        MoneyTransferHandlers handlers = new MoneyTransferHandlers(server);
        JsonObject rbl = server.settings.getAsJsonObject("RBL"), ipay = server.settings.getAsJsonObject("IPAY");
        String v5 = server.settings.get("V5").getAsString(), rblWs = rbl.get("RBL_WS").getAsString(), ipayWs = ipay.get("IPAY_WS").getAsString();
        server.on(rblWs + rbl.get("RBL_LOGIN").getAsString(), handlers::rblLogin);
        server.on(rblWs + rbl.get("RBL_KEEP").getAsString(), handlers::rblKeep);
        server.on(rblWs + rbl.get("RBL_QUERY_REG").getAsString(), handlers::rblQueryReg);
        server.on(v5 + rbl.get("RBL_TRANSFER").getAsString(), handlers::rblTransfer);
        server.on(ipayWs + ipay.get("IPAY_REMITTER_DETAILS").getAsString(), handlers::remitterDetails);
        server.on(ipayWs + ipay.get("IPAY_BANK_DETAILS").getAsString(), handlers::bankDetails);
        server.on(ipayWs + ipay.get("IPAY_BENEFICIARY_REGISTER").getAsString(), handlers::beneficiaryRegister);
        server.on(ipayWs + ipay.get("IPAY_BENEFICIARY_REGISTER_VALIDATE").getAsString(), handlers::beneficiaryRegisterValidate);
        server.on(v5 + ipay.get("IPAY_RECHARGE").getAsString(), handlers::verifyAccount);
    }

    /** Opens an RBL session for the user; its id is the reply's status. */
    String rblLogin(StandInServer.Call call) {
        JsonObject user = call.user();
        if (user == null) return MainHandlers.refused();
        String id = "RS" + (rblSessions.size() + 1001);
        rblSessions.put(id, user);
        return StandInServer.envelope("SUCCESS", id);
    }

    boolean rblSessionOpen(StandInServer.Call call) {
        return call.user() != null && rblSessions.get(call.param("PARAM_RBL_SESSION_ID")) == call.user();
    }

    String rblKeep(StandInServer.Call call) {
        return rblSessionOpen(call) ? StandInServer.envelope("SUCCESS", "Session active") : StandInServer.envelope("FAILED", "RBL session expired");
    }

    /** The sender's name, remaining monthly limit and beneficiaries (each with the sender's orgackno). */
    String rblQueryReg(StandInServer.Call call) {
        if (!rblSessionOpen(call)) return StandInServer.envelope("FAILED", "RBL session expired");
        JsonObject sender = find("rblsenders", "mobile", call.param("PARAM_RBL_MOBILE"));
        if (sender == null) return StandInServer.envelope("FAILED", "Sender not registered");
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "SUCCESS");
        reply.addProperty("status", "Sender found");
        reply.add("name", sender.get("name"));
        reply.add("limit", sender.get("limit"));
        JsonArray beneficiaries = new JsonArray();
        for (JsonElement element : sender.getAsJsonArray("beneficiaries")) {
            JsonObject beneficiary = element.getAsJsonObject().deepCopy();
            beneficiary.add("orgackno", sender.get("orgackno"));
            beneficiaries.add(beneficiary);
        }
        reply.add("beneficiaries", beneficiaries);
        return reply.toString();
    }

    /**
     * Sends the amount (code 89) from the user's wallet to the sender's beneficiary named in field1
     * ("bencode_orgackno"), within the sender's monthly limit, by the mode in field2.
     */
    String rblTransfer(StandInServer.Call call) {
        JsonObject user = call.user();
        String mobile = call.param("PARAM_MOBILE_NUMBER");
        if (user == null) return result("", "FAILED", "Session expired, please login again", "0", mobile, "");
        String balance = user.get("balance").getAsString();
        JsonObject sender = find("rblsenders", "mobile", mobile);
        String[] ref = String.valueOf(call.param("PARAM_FIELD1")).split("_");
        JsonObject beneficiary = sender == null || ref.length != 2 || !sender.get("orgackno").getAsString().equals(ref[1])
                ? null : find(sender.getAsJsonArray("beneficiaries"), "bencode", ref[0]);
        if (!"89".equals(call.param("PARAM_CODE")) || beneficiary == null) {
            return result("", "FAILED", "Unknown sender or beneficiary", balance, mobile, "");
        }
        double amount = Double.parseDouble(call.param("PARAM_AMOUNT"));
        int limit = Integer.parseInt(sender.get("limit").getAsString());
        if (amount > limit) return result("", "FAILED", "Monthly limit exceeded: Rs " + limit + " left", balance, mobile, "");
        if (amount > StandInServer.amount(user, "balance")) return result("", "FAILED", "Insufficient balance", balance, mobile, "");
        user.addProperty("balance", StandInServer.money(StandInServer.amount(user, "balance") - amount));
        sender.addProperty("limit", String.valueOf(limit - (int) amount));
        beneficiary.addProperty("credited", StandInServer.money(StandInServer.amount(beneficiary, "credited") + amount));
        return result("RBL" + server.log.size(), "SUCCESS", "Rs " + StandInServer.money(amount) + " sent to "
                + beneficiary.get("acname").getAsString() + " by " + call.param("PARAM_FIELD2"), user.get("balance").getAsString(), mobile, "");
    }

    /** The remitter with the mobile number, as saveIpayCustomer takes it. */
    String remitterDetails(StandInServer.Call call) {
        if (call.user() == null) return MainHandlers.refused();
        JsonObject remitter = find("ipayremitters", "mobile", call.param("PARAM_IPAY_MOBILE"));
        if (remitter == null) return StandInServer.envelope("FAILED", "Remitter not found");
        JsonObject details = remitter.deepCopy();
        details.remove("beneficiaries");
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "SUCCESS");
        reply.addProperty("status", "Remitter found");
        reply.add("remitter", details);
        return reply.toString();
    }

    /** The banks (name, IFSC) whose account numbers have as many digits as the one sent. */
    String bankDetails(StandInServer.Call call) {
        if (call.user() == null) return MainHandlers.refused();
        String account = call.param("PARAM_IPAY_ACCOUNT");
        JsonArray banks = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonArray("banks")) {
            if (element.getAsJsonObject().get("digits").getAsInt() == account.length()) {
                JsonObject bank = new JsonObject();
                bank.add("name", element.getAsJsonObject().get("name"));
                bank.add("ifsc", element.getAsJsonObject().get("ifsc"));
                banks.add(bank);
            }
        }
        if (banks.size() == 0) return StandInServer.envelope("FAILED", "No bank found for account " + account);
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", "SUCCESS");
        reply.addProperty("status", banks.size() + " banks found");
        reply.add("banks", banks);
        return reply.toString();
    }

    /**
     * Adds a beneficiary to the remitter: a verified remitter's is added at once ("1"); any other
     * waits for the OTP sent to the remitter (a new six-digit one, recorded as its "otp"), and the
     * reply is its id.
     */
    String beneficiaryRegister(StandInServer.Call call) {
        if (call.user() == null) return MainHandlers.refused();
        JsonObject remitter = find("ipayremitters", "id", call.param("PARAM_IPAY_REMITTER_ID"));
        if (remitter == null) return StandInServer.envelope("FAILED", "Remitter not found");
        if (find("banks", "ifsc", call.param("PARAM_IPAY_BENIFICIARY_IFSC")) == null) {
            return StandInServer.envelope("FAILED", "Unknown IFSC " + call.param("PARAM_IPAY_BENIFICIARY_IFSC"));
        }
        boolean verified = remitter.get("is_verified").getAsString().equals("1");
        JsonObject beneficiary = new JsonObject();
        beneficiary.addProperty("id", "IB" + (remitter.getAsJsonArray("beneficiaries").size() + 1) + remitter.get("id").getAsString());
        for (String key : new String[]{"PARAM_IPAY_BENIFICIARY_NAME", "PARAM_IPAY_BENIFICIARY_MOBILE", "PARAM_IPAY_BENIFICIARY_ACCOUNT_NO", "PARAM_IPAY_BENIFICIARY_IFSC"}) {
            beneficiary.addProperty(server.name(key), call.param(key));
        }
        beneficiary.addProperty("status", verified ? "active" : "otp");
        if (!verified) beneficiary.addProperty("otp", StandInServer.newOtp());
        remitter.getAsJsonArray("beneficiaries").add(beneficiary);
        return StandInServer.envelope("SUCCESS", verified ? "1" : beneficiary.get("id").getAsString());
    }

    /** Checks the OTP of the remitter's beneficiary that waits for one; the right OTP makes it active. */
    String beneficiaryRegisterValidate(StandInServer.Call call) {
        if (call.user() == null) return MainHandlers.refused();
        JsonObject remitter = find("ipayremitters", "id", call.param("PARAM_IPAY_REMITTER_ID"));
        JsonObject beneficiary = remitter == null ? null : find(remitter.getAsJsonArray("beneficiaries"), "id", call.param("PARAM_IPAY_BENEFICIARY_ID"));
        if (beneficiary == null || !beneficiary.get("status").getAsString().equals("otp")) {
            return StandInServer.envelope("FAILED", "No beneficiary waits for an OTP");
        }
        if (!beneficiary.get("otp").getAsString().equals(call.param("PARAM_IPAY_OTP"))) return StandInServer.envelope("FAILED", "Invalid OTP");
        beneficiary.addProperty("status", "active");
        return StandInServer.envelope("SUCCESS", "Beneficiary " + beneficiary.get(server.name("PARAM_IPAY_BENIFICIARY_NAME")).getAsString() + " confirmed");
    }

    /**
     * Verifies an account (code 504): the fee leaves the user's wallet, the amount sent reaches the
     * account, and the reply names the account's holder (field1).
     */
    String verifyAccount(StandInServer.Call call) {
        JsonObject user = call.user();
        String reqid = call.param("PARAM_REQID"), mobile = call.param("PARAM_MOBILE_NUMBER");
        if (user == null) return result(reqid, "FAILED", "Session expired, please login again", "0", mobile, "");
        String balance = user.get("balance").getAsString();
        JsonObject account = find("bankaccounts", "acno", call.param("PARAM_FIELD1"));
        if (!"504".equals(call.param("PARAM_CODE")) || account == null || !account.get("ifsc").getAsString().equals(call.param("PARAM_FIELD2"))) {
            return result(reqid, "FAILED", "Account not found", balance, mobile, "");
        }
        if (StandInServer.amount(user, "balance") < VERIFICATION_FEE) return result(reqid, "FAILED", "Insufficient balance", balance, mobile, "");
        user.addProperty("balance", StandInServer.money(StandInServer.amount(user, "balance") - VERIFICATION_FEE));
        account.addProperty("credited", StandInServer.money(StandInServer.amount(account, "credited") + Double.parseDouble(call.param("PARAM_AMOUNT"))));
        String holder = account.get("holder").getAsString();
        return result(reqid, "SUCCESS", "Account verified: " + holder, user.get("balance").getAsString(), mobile, holder);
    }

    /** A transaction's result in the shape RechargeApi reads. */
    static String result(String reqid, String status, String remark, String balance, String mobile, String field1) {
        JsonObject reply = new JsonObject();
        reply.addProperty("reqid", reqid);
        reply.addProperty("status", status);
        reply.addProperty("remark", remark);
        reply.addProperty("balance", balance);
        reply.addProperty("mn", mobile);
        reply.addProperty("field1", field1);
        reply.addProperty("ec", status.equals("SUCCESS") ? "0" : "1");
        return reply.toString();
    }

    JsonObject find(String seedKey, String key, String value) {
        return find(server.seed.getAsJsonArray(seedKey), key, value);
    }

    static JsonObject find(JsonArray records, String key, String value) {
        for (JsonElement record : records) {
            if (record.getAsJsonObject().get(key).getAsString().equals(value)) return record.getAsJsonObject();
        }
        return null;
    }
}
