/*
 * Part of the stand-in server (see StandInServer): the outstandings, computed from the credits
 * (server.credits) and the collections against them (server.collections). "My" outstandings are
 * the credits given to the user, "down" ones those the user gave; a date range keeps the credits
 * dated within it, each with all its collections.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the outstanding-credit requests from two shared lists on the server: credits (tranid,
 * from, to, amount, timestamp, denoms) and collections made against them (tranid, amount,
 * timestamp). Every request first checks the session. credits() then picks the caller's credits in
 * the requested date range, and received() sums the collections against each one. parties() groups
 * these per other user, while details() lists them one by one, and totals() heads either reply.
 * collect() is the only writer: it appends to server.collections, so reports made after it show
 * less outstanding. The down flag flips the direction throughout, from credits received to credits
 * given.
 */
class OutstandingHandlers {
    /**
     * Parses the range bounds PARAM_DATE_ONE and PARAM_DATE_TWO, which arrive as day-month-year
     * text.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * The format of every credit and collection timestamp; collect() writes new collections in it,
     * and credits() reads credit timestamps with it, keeping only the day.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void register(StandInServer server) {
        server.on(server.v5("USER_OUTSTAND"), call -> parties(server, call, false));
        server.on(server.v5("USER_OUTSTAND_DOWN"), call -> parties(server, call, true));
        server.on(server.v5("USER_OUTSTAND_DETAILS"), call -> details(server, call, false));
        server.on(server.v5("USER_OUTSTAND_DETAILS_DOWN"), call -> details(server, call, true));
        server.on(server.v5("USER_COLLECT"), call -> collect(server, call));
    }

    /** The other user of a credit: the child for credits the user gave, else the parent. */
    private static String party(JsonObject credit, boolean down) {
        // With down true this gives the receiver ("to"), else the giver ("from"); credits() passes
        // !down so that the caller is matched on the opposite side.
        return credit.get(down ? "to" : "from").getAsString();
    }

    /** The user's credits (given when down, else received) dated within the request's range. */
    private static List<JsonObject> credits(StandInServer server, StandInServer.Call call, String me, boolean down) {
        LocalDate from = LocalDate.parse(call.param("PARAM_DATE_ONE"), DAY);
        LocalDate to = LocalDate.parse(call.param("PARAM_DATE_TWO"), DAY);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.credits) {
            JsonObject credit = element.getAsJsonObject();
            LocalDate day = LocalDateTime.parse(credit.get("timestamp").getAsString(), TIME).toLocalDate();
            // Both bounds are inclusive, so a credit timestamped at any time on the first or last
            // day is kept.
            if (party(credit, !down).equals(me) && !day.isBefore(from) && !day.isAfter(to)) found.add(credit);
        }
        return found;
    }

    private static List<JsonObject> collections(StandInServer server, String tranId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.collections) {
            if (element.getAsJsonObject().get("tranid").getAsString().equals(tranId)) found.add(element.getAsJsonObject());
        }
        return found;
    }

    /**
     * Sums every collection against the credit whatever its date, so a credit inside the range
     * also counts collections made after the range ends.
     */
    private static double received(StandInServer server, String tranId) {
        double sum = 0;
        for (JsonObject collection : collections(server, tranId)) sum += StandInServer.amount(collection, "amount");
        return sum;
    }

    private static String label(StandInServer server, String username) {
        JsonObject user = server.users.get(username);
        // A user name missing from server.users gives an empty label rather than failing, for
        // example a parent that is not seeded.
        return user == null ? "" : username + " (" + user.get("outletname").getAsString() + ")";
    }

    /** The totals that both reports start with. */
    private static JsonObject totals(double given, double received) {
        JsonObject reply = new JsonObject();
        reply.addProperty("totalamtgiven", StandInServer.money(given));
        reply.addProperty("totalamtreceived", StandInServer.money(received));
        reply.addProperty("totalamtoutstanding", StandInServer.money(given - received));
        // The dec fields are whole numbers by Math.round, with halves rounding up: a total of
        // 1499.5 gives 1500.
        reply.addProperty("dectotalamtgiven", Math.round(given));
        reply.addProperty("dectotalamtoutstanding", Math.round(given - received));
        return reply;
    }

    static String parties(StandInServer server, StandInServer.Call call, boolean down) {
        if (call.user() == null) return MainHandlers.refused();
        return parties(server, call, call.user().get("username").getAsString(), down);
    }

    /** One row per other user of "me", with what the credits between them came to; "{}" when none. */
    static String parties(StandInServer server, StandInServer.Call call, String me, boolean down) {
        // LinkedHashMap keeps the parties in the order their first credit appears in
        // server.credits; each value holds the amount given at [0] and the amount received at [1].
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (JsonObject credit : credits(server, call, me, down)) {
            double[] sum = sums.computeIfAbsent(party(credit, down), key -> new double[2]);
            sum[0] += StandInServer.amount(credit, "amount");
            // Example: credits of 1000 and 500 to the same party, with 300 collected against the
            // first, leave that row at given 1500, received 300, outstanding 1200.
            sum[1] += received(server, credit.get("tranid").getAsString());
        }
        // With no credit in range the reply is a bare empty object, carrying no zero totals.
        if (sums.isEmpty()) return "{}";
        double given = 0, received = 0;
        JsonArray data = new JsonArray();
        for (Map.Entry<String, double[]> sum : sums.entrySet()) {
            JsonObject user = server.users.get(sum.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("user", label(server, sum.getKey()));
            row.addProperty("userid", sum.getKey());
            row.addProperty("rolename", user.get("role").getAsString());
            row.addProperty("amtgiven", StandInServer.money(sum.getValue()[0]));
            row.addProperty("amtoutstanding", StandInServer.money(sum.getValue()[0] - sum.getValue()[1]));
            row.addProperty("amtreceived", StandInServer.money(sum.getValue()[1]));
            row.addProperty("parent", label(server, user.get("parent").getAsString()));
            data.add(row);
            given += sum.getValue()[0];
            received += sum.getValue()[1];
        }
        JsonObject reply = totals(given, received);
        reply.add("data", data);
        return reply.toString();
    }

    static String details(StandInServer server, StandInServer.Call call, boolean down) {
        if (call.user() == null) return MainHandlers.refused();
        return details(server, call, call.user().get("username").getAsString(), call.param("PARAM_USER_ID"), down);
    }

    /** The credits between "me" and one other user (any when null), each with its collections; "{}" when none. */
    static String details(StandInServer server, StandInServer.Call call, String me, String other, boolean down) {
        double given = 0, received = 0;
        JsonArray data = new JsonArray();
        for (JsonObject credit : credits(server, call, me, down)) {
            // When other is null, every credit in range is listed.
            if (other != null && !party(credit, down).equals(other)) continue;
            String tranId = credit.get("tranid").getAsString();
            double amount = StandInServer.amount(credit, "amount"), got = received(server, tranId);
            JsonObject entry = new JsonObject();
            entry.addProperty("amtgiven", StandInServer.money(amount));
            entry.addProperty("amtpending", StandInServer.money(amount - got));
            entry.addProperty("amtreceived", StandInServer.money(got));
            entry.addProperty("decamtgiven", Math.round(amount));
            entry.addProperty("decamtpending", Math.round(amount - got));
            entry.addProperty("decamtreceived", Math.round(got));
            entry.add("denoms", denoms(credit));
            entry.addProperty("timestamp", credit.get("timestamp").getAsString());
            entry.addProperty("tranid", tranId);
            JsonArray collected = new JsonArray();
            for (JsonObject collection : collections(server, tranId)) {
                JsonObject row = new JsonObject();
                // The stored amount text is copied as it is, in the order collections were
                // appended.
                row.addProperty("amtreceived", collection.get("amount").getAsString());
                row.addProperty("timestamp", collection.get("timestamp").getAsString());
                collected.add(row);
            }
            entry.add("amtcollection", collected);
            data.add(entry);
            given += amount;
            received += got;
        }
        if (data.size() == 0) return "{}";
        JsonObject reply = totals(given, received);
        reply.add("data", data);
        return reply.toString();
    }

    /**
     * The credit's note counts, which the app reads by position (2000 down to 1), or "" when the
     * credit has none. They may be kept as a list or as the text the app sent.
     */
    private static JsonElement denoms(JsonObject credit) {
        JsonElement denoms = credit.get("denoms");
        // A string holds JSON text as the app sent it and is parsed here; an empty string, or
        // anything that is not an array after parsing, becomes "".
        if (denoms != null && denoms.isJsonPrimitive() && !denoms.getAsString().isEmpty()) denoms = JsonParser.parseString(denoms.getAsString());
        return denoms != null && denoms.isJsonArray() ? denoms : new JsonPrimitive("");
    }

    /** Records an amount collected against a credit the user gave; not more than is pending. */
    static String collect(StandInServer server, StandInServer.Call call) {
        if (call.user() == null) return MainHandlers.refused();
        String tranId = call.param("PARAM_TRANID");
        for (JsonElement element : server.credits) {
            JsonObject credit = element.getAsJsonObject();
            // Only the user who gave the credit may collect against it, and the first credit
            // matching both tests settles the request.
            if (!credit.get("tranid").getAsString().equals(tranId) || !credit.get("from").getAsString().equals(call.user().get("username").getAsString())) continue;
            double amount;
            try {
                amount = Double.parseDouble(call.param("PARAM_AMOUNT"));
            } catch (NumberFormatException | NullPointerException e) {
                // A missing or non-numeric amount becomes 0, which the check below refuses.
                amount = 0;
            }
            double pending = StandInServer.amount(credit, "amount") - received(server, tranId);
            if (amount <= 0) return StandInServer.envelope("FAILED", "Enter an amount to collect");
            // Example: for a credit of 1000 with 700 already collected, pending is 300, so 300 is
            // accepted and 300.01 is refused.
            if (amount > pending) return StandInServer.envelope("FAILED", "Amount is more than the pending " + StandInServer.money(pending));
            JsonObject collection = new JsonObject();
            collection.addProperty("tranid", tranId);
            collection.addProperty("amount", StandInServer.money(amount));
            collection.addProperty("timestamp", LocalDateTime.now().format(TIME));
            // This append is what lowers the pending and outstanding figures that parties() and
            // details() compute on their next call.
            server.collections.add(collection);
            return StandInServer.envelope("SUCCESS", "Collected " + StandInServer.money(amount) + " against " + tranId);
        }
        // Also the answer when the tranid exists but the credit was given by another user.
        return StandInServer.envelope("FAILED", "No such transaction");
    }
}
