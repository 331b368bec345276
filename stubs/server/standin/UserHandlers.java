/*
 * Part of the stand-in server (see StandInServer): a user's downline users (the user list and the
 * credit screen's suggestions), the payment modes ("paymodes" of seed.json), crediting and
 * debiting a downline user's main or DMR wallet, the FOS report of a downline user (its account
 * report and its FOS outstanding) and sending a forgotten password.
 * Debits are kept in seed "debits" as {tranid, from (the user debited), to (who debited it),
 * amount, timestamp, type}, and password resets in seed "resets" as {username, timestamp}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

class UserHandlers {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static void register(StandInServer server) {
        server.seed.add("debits", new JsonArray());
        server.seed.add("resets", new JsonArray());
        server.on(server.v5("USER_DOWNLINE"), call -> downline(server, call, call.param("PARAM_ROLE")));
        server.on(server.v5("USER_PERSON"), call -> downline(server, call, null));
        server.on(server.v5("USER_PAYMODE"), call -> call.user() == null ? MainHandlers.refused() : server.seed.get("paymodes").toString());
        server.on(server.v5("USER_ADD"), call -> move(server, call, true));
        server.on(server.v5("USER_SUB"), call -> move(server, call, false));
        server.on(server.v5("USER_TODAY"), call -> report(server, call, "main"));
        server.on(server.v5("USER_TODAY_DMR"), call -> report(server, call, "dmr"));
        server.on(server.v5("USER_OUTSTAND_FOS"), call -> !downlineOf(server, call, call.param("PARAM_USERNAME")) ? refusedUser()
                : OutstandingHandlers.parties(server, call, call.param("PARAM_USERNAME"), true));
        server.on(server.v5("USER_OUTSTAND_FOS_DETAILS"), call -> !downlineOf(server, call, call.param("PARAM_USER_ID")) ? refusedUser()
                : OutstandingHandlers.details(server, call, call.param("PARAM_USER_ID"), null, false));
        server.on(server.v5("USER_FORGOT_PASS"), call -> forgot(server, call));
    }

    private static String refusedUser() {
        return StandInServer.envelope("FAILED", "No such user in your downline");
    }

    /** Whether the user is below the ancestor in the user tree. */
    private static boolean below(StandInServer server, String username, String ancestor) {
        JsonObject user = server.users.get(username);
        while (user != null && user.has("parent") && !user.get("parent").getAsString().isEmpty()) {
            if (user.get("parent").getAsString().equals(ancestor)) return true;
            user = server.users.get(user.get("parent").getAsString());
        }
        return false;
    }

    /** Whether the request's token is valid and the user is below its owner. */
    private static boolean downlineOf(StandInServer server, StandInServer.Call call, String username) {
        return call.user() != null && below(server, username, call.user().get("username").getAsString());
    }

    /**
     * The users below the requester, of the given role (all when null), in the order they were
     * made; a page of PARAM_ROW rows from PARAM_OFFSET when the request has them. "[]" when none.
     */
    static String downline(StandInServer server, StandInServer.Call call, String role) {
        if (call.user() == null) return MainHandlers.refused();
        int offset = call.param("PARAM_OFFSET") == null ? 0 : Integer.parseInt(call.param("PARAM_OFFSET"));
        int rows = call.param("PARAM_ROW") == null ? Integer.MAX_VALUE : Integer.parseInt(call.param("PARAM_ROW"));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonObject user : server.users.values()) {
            String username = user.get("username").getAsString();
            if (!downlineOf(server, call, username) || (role != null && !user.get("role").getAsString().equals(role))) continue;
            if (index++ < offset || list.size() >= rows) continue;
            JsonObject row = new JsonObject();
            row.addProperty("username", username);
            row.addProperty("name", user.get("outletname").getAsString());
            row.addProperty("balance", user.get("balance").getAsString());
            row.addProperty("dmrbalance", user.get("dmrbalance").getAsString());
            row.addProperty("userid", username);
            list.add(row);
        }
        return list.toString();
    }

    /**
     * Credits (moves the amount from the requester's wallet to the downline user's, recorded in
     * server.credits with what was received for it as a collection) or debits (moves it back, not
     * more than the user has, recorded in "debits"). The wallet is "balance" or, for type "dmr",
     * "dmrbalance".
     */
    static String move(StandInServer server, StandInServer.Call call, boolean credit) {
        if (call.user() == null) return MainHandlers.refused();
        String me = call.user().get("username").getAsString();
        String username = call.param("PARAM_USERID");
        if (!downlineOf(server, call, username)) return refusedUser();
        JsonObject user = server.users.get(username);
        String type = "dmr".equals(call.param("PARAM_TYPE")) ? "dmr" : "main";
        String wallet = type.equals("dmr") ? "dmrbalance" : "balance";
        double amount, received;
        try {
            amount = Double.parseDouble(call.param("PARAM_AMOUNT"));
            // An accepted payment request sends none: the requester paid it all by its mode.
            received = "".equals(call.param("PARAM_AMTRCVD")) ? amount : Double.parseDouble(call.param("PARAM_AMTRCVD"));
        } catch (NumberFormatException | NullPointerException e) {
            return StandInServer.envelope("FAILED", "Enter a valid amount");
        }
        boolean known = false;
        for (JsonElement mode : server.seed.getAsJsonArray("paymodes")) {
            known |= mode.getAsJsonObject().get("paymentmodeid").getAsString().equals(call.param("PARAM_PAYMENTMODEID"));
        }
        if (!known) return StandInServer.envelope("FAILED", "Select a payment mode");
        if (amount <= 0) return StandInServer.envelope("FAILED", "Enter a valid amount");
        JsonObject from = credit ? call.user() : user, to = credit ? user : call.user();
        if (amount > StandInServer.amount(from, wallet)) {
            return StandInServer.envelope("FAILED", credit ? "Insufficient balance in your " + type + " wallet"
                    : "Amount is more than the user's " + type + " balance " + from.get(wallet).getAsString());
        }
        if (credit && received > amount) return StandInServer.envelope("FAILED", "Received amount is more than the amount");
        from.addProperty(wallet, StandInServer.money(StandInServer.amount(from, wallet) - amount));
        to.addProperty(wallet, StandInServer.money(StandInServer.amount(to, wallet) + amount));

        JsonArray records = credit ? server.credits : server.seed.getAsJsonArray("debits");
        JsonObject record = new JsonObject();
        record.addProperty("tranid", (credit ? "CR" : "DB") + (1001 + records.size()));
        record.addProperty("from", from.get("username").getAsString());
        record.addProperty("to", to.get("username").getAsString());
        record.addProperty("amount", StandInServer.money(amount));
        record.addProperty("timestamp", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        record.addProperty("denoms", call.param("PARAM_DENOM") == null ? "" : call.param("PARAM_DENOM"));
        record.addProperty("type", type);
        records.add(record);
        if (credit && received > 0) {
            JsonObject collection = new JsonObject();
            collection.addProperty("tranid", record.get("tranid").getAsString());
            collection.addProperty("amount", StandInServer.money(received));
            collection.addProperty("timestamp", record.get("timestamp").getAsString());
            server.collections.add(collection);
        }
        return StandInServer.envelope("SUCCESS", "Rs " + StandInServer.money(amount) + (credit ? " credited to " : " debited from ")
                + username + " (" + type + " wallet), " + me + " balance " + call.user().get(wallet).getAsString());
    }

    /**
     * The account report of a user (the requester or one below it) for a date range, for one
     * wallet: what came in (credits to it, debits it took back), went out (credits it gave, debits
     * taken from it) and was recharged (main wallet only) within the range; the closing balance is
     * today's less what happened after the range, and the opening one is worked back from it.
     */
    static String report(StandInServer server, StandInServer.Call call, String type) {
        if (call.user() == null) return MainHandlers.refused();
        String username = call.param("PARAM_USERNAME");
        JsonObject user = server.users.get(username);
        if (!username.equals(call.user().get("username").getAsString()) && !downlineOf(server, call, username)) return refusedUser();
        LocalDate from = LocalDate.parse(call.param("PARAM_DATE_ONE"), DAY);
        LocalDate to = LocalDate.parse(call.param("PARAM_DATE_TWO"), DAY);
        double in = 0, out = 0, recharged = 0, after = 0;
        JsonArray moves = new JsonArray();
        moves.addAll(server.credits);
        moves.addAll(server.seed.getAsJsonArray("debits"));
        for (JsonElement element : moves) {
            JsonObject move = element.getAsJsonObject();
            boolean gotIt = move.get("to").getAsString().equals(username);
            if (!(move.has("type") ? move.get("type").getAsString() : "main").equals(type) || !gotIt && !move.get("from").getAsString().equals(username)) continue;
            double amount = StandInServer.amount(move, "amount");
            LocalDate day = LocalDateTime.parse(move.get("timestamp").getAsString()).toLocalDate();
            if (day.isAfter(to)) after += gotIt ? amount : -amount;
            else if (!day.isBefore(from)) {
                if (gotIt) in += amount;
                else out += amount;
            }
        }
        for (JsonElement element : server.transactions) {
            JsonObject recharge = element.getAsJsonObject();
            if (!type.equals("main") || !recharge.get("username").getAsString().equals(username)) continue;
            double amount = StandInServer.amount(recharge, "deduction");
            LocalDate day = LocalDateTime.parse(recharge.get("timestamp").getAsString()).toLocalDate();
            if (day.isAfter(to)) after -= amount;
            else if (!day.isBefore(from)) recharged += amount;
        }
        double closing = StandInServer.amount(user, type.equals("dmr") ? "dmrbalance" : "balance") - after;
        double opening = closing - in + out + recharged;
        JsonObject reply = new JsonObject();
        reply.addProperty("user", username);
        reply.addProperty("Rolename", user.get("role").getAsString());
        reply.addProperty("openingbal", StandInServer.money(opening));
        reply.addProperty("addbalance", StandInServer.money(in));
        reply.addProperty("baltransfer", StandInServer.money(out));
        reply.addProperty("addoldrefund", StandInServer.money(0));
        reply.addProperty("commission", StandInServer.money(0));
        reply.addProperty("surcharge", StandInServer.money(0));
        reply.addProperty("totalrecharge", StandInServer.money(recharged));
        reply.addProperty("closingbalance", StandInServer.money(closing));
        reply.addProperty("expectedclosing", StandInServer.money(opening + in - out - recharged));
        reply.addProperty("diff", StandInServer.money(closing - (opening + in - out - recharged)));
        return reply.toString();
    }

    /** Records a password reset for a known user name (PARAM_ID); an unknown one is refused. */
    static String forgot(StandInServer server, StandInServer.Call call) {
        String username = call.param("PARAM_ID");
        if (username == null || !server.users.containsKey(username)) return StandInServer.envelope("FAILED", "No user with the user name " + username);
        JsonObject reset = new JsonObject();
        reset.addProperty("username", username);
        reset.addProperty("timestamp", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        server.seed.getAsJsonArray("resets").add(reset);
        return StandInServer.envelope("SUCCESS", "A new password has been sent to " + username);
    }
}
