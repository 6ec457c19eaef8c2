/*
 * Stand-in for the app's backend (README "Stand-in server"): the real service can't be had, so
 * this server answers every path the app calls, over plain HTTP and the document websocket on a
 * free loopback port, and keeps its state in memory: accounts, sessions, verification codes,
 * settings, workspaces, folders, documents, uploads, paragraphs, bookmarks, comments, chats,
 * events, quotas, orders and the wallet. Speech to text, translation and the AI answers are plain
 * stand-ins whose output is computed from what they are given (LiveSocket, Documents).
 *
 * start() runs it once per JVM (a later call re-seeds its state and keeps the port) and points
 * the app at it through the system properties that app.solleza.HostConfig reads. This class is
 * the plumbing: routing, sessions, errors as {"code","msg"} (and "err_code","err_msg"), JSON and
 * time helpers; the areas register their paths in Accounts, Workspaces, Documents, LiveSocket,
 * Wallet and Pages.
 */
package noteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class NoteServer extends Dispatcher {

    /** The seeded account; its password passes the app's rules (8+ chars, a letter, a digit). */
    public static final String SEED_EMAIL = "ann@example.org";
    public static final String SEED_PASSWORD = "notes2024";

    private static NoteServer running;

    final MockWebServer web = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Long> counters = new HashMap<>();
    /** What the server "sent" or noticed (mails with codes, stops): printed and kept. */
    public final List<String> log = new CopyOnWriteArrayList<>();

    Accounts accounts;
    Workspaces workspaces;
    Documents documents;
    LiveSocket live;
    Wallet wallet;
    Pages pages;

    /** Starts the server (once per JVM), seeds it afresh and points the app at it. */
    public static synchronized NoteServer start() {
        try {
            if (running == null) {
                NoteServer server = new NoteServer();
                server.web.setDispatcher(server);
                server.web.start(InetAddress.getByName("127.0.0.1"), 0);
                running = server;
            }
            running.reset();
            running.pointAppHere();
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("the stand-in server could not start", e);
        }
    }

    /** The address the app talks to, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String baseUrl() {
        return "http://" + host();
    }

    String host() {
        return "127.0.0.1:" + web.getPort();
    }

    void pointAppHere() {
        System.setProperty("noteai.api.scheme", "http://");
        System.setProperty("noteai.api.host", host());
        System.setProperty("noteai.ws.scheme", "ws://");
        System.setProperty("noteai.ws.host", host());
    }

    /** Forgets everything and seeds the demo account and its data again. */
    public synchronized void reset() {
        routes.clear();
        counters.clear();
        log.clear();
        accounts = new Accounts(this);
        workspaces = new Workspaces(this);
        documents = new Documents(this);
        live = new LiveSocket(this);
        wallet = new Wallet(this);
        pages = new Pages(this);
        Seed.plant(this);
    }

    /** The last verification code mailed to this address (for a test or the console user). */
    public synchronized String lastCode(String email) {
        return accounts.lastCode(email);
    }

    void note(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    long nextId(String kind, long first) {
        long id = counters.getOrDefault(kind, first);
        counters.put(kind, id + 1);
        return id;
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        /** Returns a JsonElement (answered 200 as JSON), a MockResponse, or null for "ok". */
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final boolean signedIn;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, boolean signedIn, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.signedIn = signedIn;
            this.handler = handler;
        }
    }

    /** A path that needs a signed-in user; "{name}" parts are path parameters. */
    void on(String method, String path, Handler handler) {
        route(method, path, true, handler);
    }

    /** A path open without a session (sign-in, sign-up, pages, presigned uploads). */
    void open(String method, String path, Handler handler) {
        route(method, path, false, handler);
    }

    private void route(String method, String path, boolean signedIn, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, signedIn, handler));
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        // MockWebServer keeps every request for takeRequest(); this server has no use for them.
        try {
            web.takeRequest(0, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        String target = request.getPath() == null ? "/" : request.getPath();
        int q = target.indexOf('?');
        // "//v1/..." (a base URL with its slash joined to a path with one) is "/v1/..."
        String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(request.getMethod())) continue;
            Call call = new Call(this, request, path, q < 0 ? "" : target.substring(q + 1));
            for (int i = 0; i < route.names.size(); i++) call.params.put(route.names.get(i), m.group(i + 1));
            try {
                if (route.signedIn) call.requireUser();
                return answer(route.handler.handle(call));
            } catch (Fail f) {
                return error(f.status, f.code, f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return error(500, 500, "server error: " + e);
            }
        }
        return pathKnown ? error(405, 405, "method not allowed") : error(404, 404, "not found: " + path);
    }

    private static MockResponse answer(Object result) {
        if (result instanceof MockResponse) return (MockResponse) result;
        JsonElement body = result == null ? ok() : (JsonElement) result;
        return json(200, body);
    }

    static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static MockResponse error(int status, int code, String msg) {
        return json(status, obj("code", code, "msg", msg, "err_code", code, "err_msg", msg));
    }

    /** The answer of a call that only succeeds or fails, read by the app as code 200 + "ok". */
    static JsonObject ok() {
        return obj("code", 200, "msg", "ok");
    }

    /** Refusal of a request: HTTP status, the app-level code and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    static Fail fail(int status, int code, String msg) {
        return new Fail(status, code, msg);
    }

    // ---------------------------------------------------------------- one request

    static final class Call {
        final NoteServer server;
        final RecordedRequest request;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> params = new HashMap<>();
        final byte[] body;
        private JsonObject json;
        JsonObject user;

        Call(NoteServer server, RecordedRequest request, String path, String queryText) {
            this.server = server;
            this.request = request;
            this.path = path;
            this.body = request.getBody().readByteArray();
            query.putAll(form(queryText));
            String token = token(request.getHeader("Authorization"));
            user = token == null ? null : server.accounts.userOfToken(token);
        }

        void requireUser() {
            if (user == null) throw fail(401, 401, "Please sign in again");
        }

        long userId() {
            return user.get("id").getAsLong();
        }

        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonElement e = null;
                try {
                    e = text.isEmpty() ? null : JsonParser.parseString(text);
                } catch (RuntimeException notJson) {
                    // a form or a file: no JSON fields
                }
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        String str(String key) {
            JsonElement e = json().get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String q(String key) {
            return query.get(key);
        }

        long qLong(String key, long def) {
            try {
                String v = query.get(key);
                return v == null || v.isEmpty() || v.equals("null") ? def : Long.parseLong(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long id(String param) {
            try {
                return Long.parseLong(params.get(param));
            } catch (NumberFormatException e) {
                throw fail(404, 404, "not found");
            }
        }

        String header(String name) {
            return request.getHeader(name);
        }

        /** The workspace a call works in (see Workspaces.current). */
        JsonObject workspace() {
            return server.workspaces.current(this);
        }
    }

    /** The token of an Authorization header "<prefix> <token>": the part after the last space. */
    static String token(String authorization) {
        if (authorization == null || authorization.trim().isEmpty()) return null;
        String a = authorization.trim();
        return a.substring(a.lastIndexOf(' ') + 1);
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- JSON and time

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], el(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(el(item));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) return arr((Iterable<?>) v);
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** The server's time format: UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'". */
    static String time(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** "m:ss" of a position in milliseconds. */
    static String clock(long millis) {
        long s = millis / 1000;
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
