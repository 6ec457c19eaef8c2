/*
 * Stand-in server, accounts (see NoteServer): e-mail accounts with their passwords, sessions
 * (tokens), verification codes for sign-up and password reset (mailed = written to the server
 * log, and kept for NoteServer.lastCode), the user's settings and profile. Paths of
 * user/api/UserApi: /v1/users/signin/, signup/, vcode/, reset_password/, mine/, mine/settings/,
 * /v1/users/{user_id}/.
 */
package noteserver;

import static noteserver.NoteServer.fail;
import static noteserver.NoteServer.obj;
import static noteserver.NoteServer.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Accounts {
    /** A code is good for ten minutes, once. */
    static final long CODE_LIFETIME = 10 * 60 * 1000L;

    private final NoteServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, JsonObject> settings = new HashMap<>();
    private final List<Code> codes = new ArrayList<>();

    private static final class Code {
        final String email;
        final String action;
        final String code;
        final long expires;
        boolean used;

        Code(String email, String action, String code, long expires) {
            this.email = email;
            this.action = action;
            this.code = code;
            this.expires = expires;
        }
    }

    Accounts(NoteServer server) {
        this.server = server;
        server.open("POST", "/v1/users/signin/", this::signIn);
        server.open("POST", "/v1/users/vcode/", this::sendCode);
        server.open("POST", "/v1/users/signup/", this::signUp);
        server.open("POST", "/v1/users/reset_password/", this::resetPassword);
        server.on("GET", "/v1/users/mine/settings/", c -> settingsOf(c.userId()));
        server.on("PUT", "/v1/users/mine/settings/", this::updateSettings);
        server.on("PUT", "/v1/users/mine/", this::updateProfile);
        server.on("DELETE", "/v1/users/mine/", this::deleteAccount);
        server.on("GET", "/v1/users/{user_id}/", c -> publicUser(user(c.id("user_id"))));
    }

    JsonObject create(String email, String password, String name, String lang) {
        long id = server.nextId("user", 1001);
        JsonObject user = obj("id", id, "email", email, "name", name, "avatar", "", "did", "",
                "account_type", "email");
        users.put(id, user);
        passwords.put(id, password);
        String display = lang == null || lang.isEmpty() ? "en" : lang;
        settings.put(id, obj("display_lang", display, "trans_lang", display, "auto_record", new JsonObject()));
        return user;
    }

    JsonObject user(long id) {
        JsonObject user = users.get(id);
        if (user == null) throw fail(404, 20004, "User not found");
        return user;
    }

    JsonObject userOfToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject byEmail(String email) {
        for (JsonObject u : users.values()) {
            if (s(u, "email").equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        }
        return null;
    }

    /** The session answer: {"token", "user"}; the web sign-in sends the same. */
    JsonObject session(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), user.get("id").getAsLong());
        return obj("token", token.toString(), "user", user.deepCopy());
    }

    /** Checks an e-mail and password; the refusal carries the message the app shows. */
    JsonObject check(String email, String password) {
        JsonObject user = byEmail(email);
        if (user == null) throw fail(400, 20001, "No account uses this e-mail address");
        if (!passwords.get(user.get("id").getAsLong()).equals(password)) {
            throw fail(400, 20002, "Wrong password");
        }
        return user;
    }

    private Object signIn(NoteServer.Call c) {
        requireEmailSource(c);
        return session(check(c.str("source_id"), c.str("password") == null ? "" : c.str("password")));
    }

    private Object sendCode(NoteServer.Call c) {
        requireEmailSource(c);
        String email = c.str("source_id");
        String action = c.str("action");
        if (!validEmail(email)) throw fail(400, 20005, "Invalid e-mail address");
        if ("signup".equals(action)) {
            if (byEmail(email) != null) throw fail(400, 20006, "This e-mail address is already registered");
        } else if ("reset_p".equals(action)) {
            if (byEmail(email) == null) throw fail(400, 20001, "No account uses this e-mail address");
        } else {
            throw fail(400, 20007, "Unknown action");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.add(new Code(email.trim().toLowerCase(Locale.US), action, code, System.currentTimeMillis() + CODE_LIFETIME));
        server.note("mail to " + email.trim() + ": your " + ("signup".equals(action) ? "sign-up" : "password reset")
                + " code is " + code);
        return NoteServer.ok();
    }

    String lastCode(String email) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (codes.get(i).email.equalsIgnoreCase(email.trim())) return codes.get(i).code;
        }
        return null;
    }

    /** Takes a code: it must be the one mailed for this address and action, unused and in time. */
    private void useCode(String email, String action, String code) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            Code k = codes.get(i);
            if (k.email.equalsIgnoreCase(email.trim()) && k.action.equals(action) && k.code.equals(code)) {
                if (k.used) throw fail(400, 20009, "This verification code has already been used");
                if (System.currentTimeMillis() > k.expires) throw fail(400, 20010, "This verification code has expired");
                k.used = true;
                return;
            }
        }
        throw fail(400, 20008, "Wrong verification code");
    }

    private Object signUp(NoteServer.Call c) {
        requireEmailSource(c);
        String email = c.str("source_id");
        String password = c.str("password");
        if (!validEmail(email)) throw fail(400, 20005, "Invalid e-mail address");
        if (byEmail(email) != null) throw fail(400, 20006, "This e-mail address is already registered");
        requireStrong(password);
        useCode(email, "signup", c.str("code") == null ? "" : c.str("code"));
        String trimmed = email.trim();
        return session(create(trimmed, password, trimmed.substring(0, trimmed.indexOf('@')), c.str("lang")));
    }

    private Object resetPassword(NoteServer.Call c) {
        requireEmailSource(c);
        String email = c.str("source_id");
        JsonObject user = byEmail(email);
        if (user == null) throw fail(400, 20001, "No account uses this e-mail address");
        requireStrong(c.str("password"));
        useCode(email, "reset_p", c.str("code") == null ? "" : c.str("code"));
        long id = user.get("id").getAsLong();
        passwords.put(id, c.str("password"));
        // the other sessions end with the old password; the one that changed it (if any) stays
        String own = NoteServer.token(c.header("Authorization"));
        tokens.entrySet().removeIf(e -> e.getValue() == id && !e.getKey().equals(own));
        return NoteServer.ok();
    }

    JsonObject settingsOf(long userId) {
        return settings.get(userId);
    }

    private Object updateSettings(NoteServer.Call c) {
        JsonObject mine = settings.get(c.userId());
        JsonObject body = c.json();
        for (String key : new String[] {"display_lang", "trans_lang"}) {
            if (body.has(key)) mine.addProperty(key, c.str(key));
        }
        if (body.has("auto_record")) {
            long ws = body.has("workspace_id") ? body.get("workspace_id").getAsLong() : l(c.workspace());
            mine.getAsJsonObject("auto_record").addProperty(String.valueOf(ws), body.get("auto_record").getAsBoolean());
        }
        return NoteServer.ok();
    }

    private static long l(JsonObject workspace) {
        return workspace.get("id").getAsLong();
    }

    private Object updateProfile(NoteServer.Call c) {
        JsonObject user = c.user;
        JsonObject body = c.json();
        if (body.has("name")) {
            String name = c.str("name").trim();
            if (name.isEmpty()) throw fail(400, 20011, "The name can't be empty");
            user.addProperty("name", name);
        }
        if (body.has("avatar")) user.addProperty("avatar", c.str("avatar"));
        if (body.has("password")) {
            long id = c.userId();
            if (body.has("old_password") && !passwords.get(id).equals(c.str("old_password"))) {
                throw fail(400, 20002, "Wrong password");
            }
            requireStrong(c.str("password"));
            passwords.put(id, c.str("password"));
        }
        return NoteServer.ok();
    }

    private Object deleteAccount(NoteServer.Call c) {
        long id = c.userId();
        String reason = server.workspaces.blocksLeaving(id);
        if (reason != null) throw fail(400, 20012, reason);
        server.workspaces.forget(id);
        users.remove(id);
        passwords.remove(id);
        settings.remove(id);
        tokens.values().removeIf(v -> v == id);
        return NoteServer.ok();
    }

    /** The user as others see him (members, comments, profiles). */
    static JsonObject publicUser(JsonObject user) {
        return obj("id", user.get("id"), "display_id", user.get("id"), "name", s(user, "name"), "avatar", s(user, "avatar"), "email", s(user, "email"));
    }

    private static void requireEmailSource(NoteServer.Call c) {
        JsonElement source = c.json().get("source");
        if (source != null && !"email".equals(source.getAsString())) {
            throw fail(400, 20003, "Sign-in source not supported: " + source.getAsString());
        }
    }

    static boolean validEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static void requireStrong(String password) {
        if (password == null || password.length() < 8 || !password.matches("\\S+")
                || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*")) {
            throw fail(400, 20013, "The password needs at least 8 characters, with letters and digits and no spaces");
        }
    }
}
