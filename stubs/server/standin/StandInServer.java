/*
 * Stand-in for the company's server, which can't be had here. It answers the app's requests on a
 * loopback port, from users, balances and records kept in memory and seeded from seed.json. It
 * reads the request paths and parameter names from the app's own settings file
 * (src/main/assets/settings.json), as the app does.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer {

    /** Answers one request; the returned text is the reply body. */
    public interface Handler {
        String handle(Call call) throws Exception;
    }

    /** One request: its form parameters, read by the names the app's settings give. */
    public class Call {
        public final Map<String, String> params;

        Call(Map<String, String> params) {
            this.params = params;
        }

        /** The value sent under the parameter named by a settings key (PARAM_...). */
        public String param(String settingKey) {
            return params.get(name(settingKey));
        }

        /** The user whose token came with the request (PARAM_API), or null. */
        public JsonObject user() {
            String token = param("PARAM_API");
            return token == null ? null : tokens.get(token);
        }
    }

    public static final File SETTINGS = new File("src/main/assets/settings.json");
    public static final File SEED = new File("stubs/server/seed.json");

    public final JsonObject settings;
    public final JsonObject seed;
    public final JsonObject defaults;
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final JsonArray notices;
    /** Credits a parent gave a child user: {tranid, from, to (user names), amount, timestamp, denoms (optional), type ("main" when absent, or "dmr": the wallet)}. */
    public final JsonArray credits;
    /** Amounts collected against a credit: {tranid, amount, timestamp}. */
    public final JsonArray collections;
    /** Session tokens of logged-in users. */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    /** Every recharge paid or refused (RechargeHandlers), oldest first. */
    public final JsonArray transactions = new JsonArray();
    /** The last OTP sent for a Jio phone booking, by the customer's number (JioHandlers). */
    public final Map<String, String> jioOtps = new HashMap<>();
    /** The OTP sent to a user whose login answered LOGINOTP, by user name (LoginHandlers, MainHandlers). */
    public final Map<String, String> loginOtps = new HashMap<>();
    /** Every request the server answered, as "path params", oldest first. */
    public final List<String> log = new ArrayList<>();

    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        this(port, SETTINGS, SEED);
    }

    public StandInServer(int port, File settingsFile, File seedFile) throws IOException {
        settings = read(settingsFile);
        seed = read(seedFile);
        defaults = seed.getAsJsonObject("defaults");
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject());
        }
        notices = seed.getAsJsonArray("notices");
        credits = seed.getAsJsonArray("credits");
        collections = seed.getAsJsonArray("collections");
        LoginHandlers.register(this);
        MainHandlers.register(this);
        DashboardHandlers.register(this);
        ContactHandlers.register(this);
        RechargeTabHandlers.register(this);
        OutstandingHandlers.register(this);
        RechargeHandlers.register(this);
        JioHandlers.register(this);
        MoneyTransferHandlers.register(this);
        ReportHandlers.register(this);
        UserHandlers.register(this);
        PaymentRequestHandlers.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    private static JsonObject read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The DOMAIN value that points the app at this server. */
    public String domain() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The request path that a settings key under DEVHIT names, below V5. */
    public String v5(String userKey) {
        return settings.get("V5").getAsString() + settings.getAsJsonObject("DEVHIT").get(userKey).getAsString();
    }

    /** The parameter name that a settings key gives (PARAM_... under DEVPARAM, or a provider block). */
    public String name(String settingKey) {
        for (String block : new String[]{"DEVPARAM", "RBL", "IPAY", "EKO", "SPAISA"}) {
            JsonObject names = settings.getAsJsonObject(block);
            if (names.has(settingKey)) return names.get(settingKey).getAsString();
        }
        throw new IllegalArgumentException(settingKey);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** A new six-digit OTP, as the SMS to the user or customer would carry it. */
    public static String newOtp() {
        return String.valueOf(100000 + new Random().nextInt(900000));
    }

    public static String envelope(String statusCode, String status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", statusCode);
        reply.addProperty("status", status);
        return reply.toString();
    }

    /** A money value as the server writes it. */
    public static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    public static double amount(JsonObject record, String key) {
        return Double.parseDouble(record.get(key).getAsString());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String body;
        int status = 200;
        Handler handler = handlers.get(path);
        synchronized (this) {
            log.add(path + " " + params);
            if (handler == null) {
                status = 404;
                body = envelope("ERROR", "No such service: " + path);
            } else {
                try {
                    body = handler.handle(new Call(params));
                } catch (Exception e) {
                    status = 500;
                    body = envelope("ERROR", String.valueOf(e));
                }
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Runs the server on its own: java standin.StandInServer [port]. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Stand-in server at " + server.domain());
    }
}
