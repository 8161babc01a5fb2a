// Stand-in for the game's server (the maker's server can't be had here): answers the app on loopback from its own data and records what it is sent.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Small in-memory HTTP server on 127.0.0.1; all state is guarded by {@code this}. */
public class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String CONFIG = "{\"sbb\":30,\"bt\":0}";

    private final HttpServer http;
    private final JsonArray puzzles = new JsonArray();
    private final Map<String, JsonObject> syncs = new HashMap<>();
    private final JsonArray messages = new JsonArray();

    private StandInServer(int port) throws IOException {
        // The server binds to loopback only; port 0 lets the system pick a free port, and port()
        // then reports it.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        addPuzzle("com.pelvavik.hashi", "Hashi");
        addPuzzle("com.pelvavik.battleships", "Battleships");
        addPuzzle("com.pelvavik.sudoku", "Sudoku");
        addPuzzle("com.pelvavik.nonogram", "Nonogram");
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException("stand-in server could not start on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8087);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private void addPuzzle(String pkg, String title) {
        JsonObject p = new JsonObject();
        p.addProperty("package", pkg);
        p.addProperty("title", title);
        puzzles.add(p);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply;
            // Routing runs under the lock that guards puzzles, syncs and messages; the request
            // body is read before the lock is taken.
            synchronized (this) {
                reply = route(method, path, q, body);
            }
            if (reply == null) send(ex, 404, "{\"error\":\"not found\"}");
            else send(ex, 200, reply);
        } catch (RuntimeException e) { // bad JSON or bad parameter
            send(ex, 400, "{\"error\":" + GSON.toJson(String.valueOf(e.getMessage())) + "}");
        } finally {
            ex.close();
        }
    }

    /** Returns the JSON reply, or null for 404. Called holding the lock. */
    private String route(String method, String path, Map<String, String> q, String body) {
        boolean get = method.equals("GET"), post = method.equals("POST");
        if (get && path.matches("/apps/[^/]+/config\\.json")) return CONFIG;
        if (get && path.equals("/bonus")) {
            return GSON.toJson("hashi".equals(q.get("app")) ? BonusLevelData.LEVELS : new String[0][]);
        }
        if (get && path.equals("/puzzles")) return GSON.toJson(puzzles);
        if (post && path.equals("/sync")) {
            JsonObject o = object(body);
            // A body without app or player throws, and handle turns that into a 400; a later post
            // for the same pair replaces the earlier one.
            syncs.put(key(o.get("app").getAsString(), o.get("player").getAsString()), o);
            return ok();
        }
        if (get && path.equals("/sync")) {
            JsonObject o = syncs.get(key(q.get("app"), q.get("player")));
            return o == null ? null : GSON.toJson(o);
        }
        if (post && path.equals("/wipe")) {
            JsonObject o = object(body);
            syncs.remove(key(o.get("app").getAsString(), o.get("player").getAsString()));
            return ok();
        }
        if (post && path.equals("/message")) { messages.add(object(body)); return ok(); }
        if (get && path.equals("/messages")) return GSON.toJson(messages);
        return null;
    }

    private static String ok() { return "{\"ok\":true}"; }

    /**
     * The newline separator keeps pairs such as a with bc and ab with c apart.
     */
    private static String key(String app, String player) { return app + "\n" + player; }

    private static JsonObject object(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            // Parameters without an equals sign are skipped, and a repeated name keeps its last
            // value.
            if (i < 0) continue;
            m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }
}
