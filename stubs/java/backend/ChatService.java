// Replacement for the Hyphenate chat server: accounts, sessions and per-account message queues in memory, JSON over HTTP under /easemob/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps accounts, login tokens and per-account message lists in static maps and answers each JSON
 * request body under /easemob/ with a JSON reply whose code is 0 on success. Login issues a random
 * token, and every other operation needs that token. Send stamps the sender and time into the
 * recipient's list, and poll returns the caller's list and empties it.
 */
public class ChatService {
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, List<JsonObject>> inboxes = new HashMap<>();

    public static void install(HttpServer server) {
        server.createContext("/easemob/", ChatService::handle);
    }

    public static synchronized boolean register(String username, String password) {
        if (passwords.containsKey(username)) return false;
        passwords.put(username, password);
        inboxes.put(username, new ArrayList<>());
        return true;
    }

    public static synchronized void reset() {
        passwords.clear();
        sessions.clear();
        inboxes.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject req = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).getAsJsonObject();
        byte[] out = answer(exchange.getRequestURI().getPath().substring("/easemob/".length()), req).toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static synchronized JsonObject answer(String op, JsonObject req) {
        JsonObject res = new JsonObject();
        String user = req.has("token") ? sessions.get(req.get("token").getAsString()) : null;
        if (op.equals("login")) {
            String password = passwords.get(req.get("username").getAsString());
            if (password == null) return fail(res, 204, "user not found");
            if (!password.equals(req.get("password").getAsString())) return fail(res, 202, "invalid password");
            String token = UUID.randomUUID().toString();
            sessions.put(token, req.get("username").getAsString());
            res.addProperty("token", token);
        } else if (user == null) {
            return fail(res, 201, "user not login");
        } else if (op.equals("logout")) {
            sessions.remove(req.get("token").getAsString());
        } else if (op.equals("send")) {
            JsonObject message = req.getAsJsonObject("message");
            List<JsonObject> inbox = inboxes.get(message.get("to").getAsString());
            if (inbox == null) return fail(res, 204, "user not found");
            long time = System.currentTimeMillis();
            message.addProperty("from", user);
            message.addProperty("time", time);
            inbox.add(message);
            res.addProperty("time", time);
        } else if (op.equals("poll")) {
            JsonArray messages = new JsonArray();
            for (JsonObject m : inboxes.get(user)) messages.add(m);
            inboxes.get(user).clear();
            res.add("messages", messages);
        } else {
            return fail(res, 400, "unknown operation " + op);
        }
        res.addProperty("code", 0);
        return res;
    }

    private static JsonObject fail(JsonObject res, int code, String msg) {
        res.addProperty("code", code);
        res.addProperty("msg", msg);
        return res;
    }
}
