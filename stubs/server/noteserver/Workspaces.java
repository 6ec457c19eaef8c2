/*
 * Stand-in server, workspaces (see NoteServer): workspaces and their members and roles, the
 * monthly transcription quota of each (its plan comes from the subscription, and no store here
 * takes money, so every workspace stays on the free plan), and the user's calendar events.
 * Paths of app.ui.workspace.MemberService (/v1/workspaces/...) and app.calendar.EventApi
 * (/v1/events/...).
 */
package noteserver;

import static noteserver.NoteServer.fail;
import static noteserver.NoteServer.l;
import static noteserver.NoteServer.obj;
import static noteserver.NoteServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Workspaces {
    static final int ROLE_OWNER = 1;
    static final int ROLE_ADMIN = 2;
    static final int ROLE_MEMBER = 3;
    /** Monthly transcription seconds by plan category. */
    static final Map<String, Long> PLAN_SECONDS = new LinkedHashMap<>();

    static {
        PLAN_SECONDS.put("free", 30 * 60L);
        PLAN_SECONDS.put("personal", 1200 * 60L);
        PLAN_SECONDS.put("business", 6000 * 60L);
        PLAN_SECONDS.put("enterprise", -1L);
    }

    private final NoteServer server;
    final Map<Long, JsonObject> all = new LinkedHashMap<>();
    /** workspace id → (user id → role) */
    final Map<Long, Map<Long, Integer>> members = new LinkedHashMap<>();
    /** workspace id → transcribed seconds this period */
    private final Map<Long, Long> used = new LinkedHashMap<>();
    final Map<Long, JsonObject> events = new LinkedHashMap<>();

    Workspaces(NoteServer server) {
        this.server = server;
        server.on("GET", "/v1/workspaces/", c -> NoteServer.arr(of(c.userId())));
        server.on("POST", "/v1/workspaces/", this::createFromApp);
        server.on("GET", "/v1/workspaces/{workspace_id}/", c -> member(c, c.id("workspace_id")));
        server.on("PUT", "/v1/workspaces/{workspace_id}/", this::update);
        server.on("GET", "/v1/workspaces/{workspace_id}/members/", this::memberList);
        server.on("GET", "/v1/workspaces/{workspace_id}/quota/", c -> quota(member(c, c.id("workspace_id"))));
        server.on("GET", "/v1/events/recent/", this::recentEvents);
        server.on("POST", "/v1/events/sync/", this::sync);
        server.on("PUT", "/v1/events/{event_id}/auto_record/", this::autoRecord);
    }

    JsonObject create(long ownerId, String title, String icon, int type) {
        long id = server.nextId("workspace", 2001);
        JsonObject ws = obj("id", id, "created_at", NoteServer.now(), "icon", icon == null ? "" : icon,
                "owner_id", ownerId, "plan_expired_at", null, "used_seat", 1, "title", title, "type", type,
                "subscription", null, "payment_escrow", "");
        all.put(id, ws);
        members.put(id, new LinkedHashMap<>());
        members.get(id).put(ownerId, ROLE_OWNER);
        used.put(id, 0L);
        return ws;
    }

    void join(long workspaceId, long userId, int role) {
        members.get(workspaceId).put(userId, role);
        all.get(workspaceId).addProperty("used_seat", members.get(workspaceId).size());
    }

    List<JsonObject> of(long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ws : all.values()) {
            if (members.get(l(ws, "id")).containsKey(userId)) list.add(ws);
        }
        return list;
    }

    /** The workspace if the caller is in it; else 403 (404 when there is none). */
    JsonObject member(NoteServer.Call c, long workspaceId) {
        JsonObject ws = all.get(workspaceId);
        if (ws == null) throw fail(404, 30001, "Workspace not found");
        if (!members.get(workspaceId).containsKey(c.userId())) throw fail(403, 30002, "You are not a member of this workspace");
        return ws;
    }

    int role(long workspaceId, long userId) {
        Integer role = members.get(workspaceId).get(userId);
        return role == null ? 0 : role;
    }

    /**
     * The workspace a call works in: "workspace_id" from the query, a "workspace_id" or
     * "Workspace-Id" header, or the JSON body; else the user's first workspace.
     */
    JsonObject current(NoteServer.Call c) {
        String id = c.q("workspace_id");
        if (id == null) id = c.header("workspace_id");
        if (id == null) id = c.header("Workspace-Id");
        if (id == null && c.json().has("workspace_id")) id = c.str("workspace_id");
        if (id != null && !id.isEmpty() && !id.equals("null")) {
            try {
                return member(c, Long.parseLong(id));
            } catch (NumberFormatException ignored) {
                // not a number: fall through to the first workspace
            }
        }
        List<JsonObject> mine = of(c.userId());
        if (mine.isEmpty()) throw fail(400, 30003, "Create a workspace first");
        return mine.get(0);
    }

    private Object createFromApp(NoteServer.Call c) {
        String title = c.str("title") != null ? c.str("title") : c.str("name");
        if (title == null || title.trim().isEmpty()) throw fail(400, 30004, "The workspace needs a name");
        int type = c.json().has("type") ? c.json().get("type").getAsInt() : 1;
        return create(c.userId(), title.trim(), c.str("icon"), type);
    }

    private Object update(NoteServer.Call c) {
        JsonObject ws = member(c, c.id("workspace_id"));
        if (role(l(ws, "id"), c.userId()) > ROLE_ADMIN) throw fail(403, 30005, "Only the owner can change the workspace");
        if (c.json().has("title")) {
            String title = c.str("title").trim();
            if (title.isEmpty()) throw fail(400, 30004, "The workspace needs a name");
            ws.addProperty("title", title);
        }
        if (c.json().has("icon")) ws.addProperty("icon", c.str("icon"));
        return NoteServer.ok();
    }

    private Object memberList(NoteServer.Call c) {
        JsonObject ws = member(c, c.id("workspace_id"));
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> e : members.get(l(ws, "id")).entrySet()) {
            JsonObject user = server.accounts.users.get(e.getKey());
            if (user != null) list.add(obj("user", Accounts.publicUser(user), "role", e.getValue()));
        }
        return list;
    }

    /** The plan category: the subscription's when active, else free. */
    static String plan(JsonObject ws) {
        if (ws.get("subscription").isJsonObject()) {
            JsonObject sub = ws.getAsJsonObject("subscription");
            String status = s(sub, "status");
            if ("active".equals(status) || "trialing".equals(status)) return s(sub.getAsJsonObject("plan"), "category");
        }
        return "free";
    }

    JsonObject quota(JsonObject ws) {
        long[] period = period();
        return obj("quota_type", plan(ws), "transcription_seconds_quota", PLAN_SECONDS.get(plan(ws)),
                "transcription_seconds_used", used.get(l(ws, "id")), "period_start", period[0] / 1000,
                "period_end", period[1] / 1000);
    }

    /** Seconds still free this period; Long.MAX_VALUE without a ceiling. */
    long secondsLeft(JsonObject ws) {
        long quota = PLAN_SECONDS.get(plan(ws));
        return quota < 0 ? Long.MAX_VALUE : Math.max(0, quota - used.get(l(ws, "id")));
    }

    void spend(long workspaceId, long seconds) {
        used.put(workspaceId, used.get(workspaceId) + seconds);
    }

    /** This calendar month in UTC, [start, end) in milliseconds. */
    static long[] period() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long start = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, 1);
        return new long[] {start, cal.getTimeInMillis()};
    }

    /** Why this user can't delete his account, or null. */
    String blocksLeaving(long userId) {
        for (JsonObject ws : of(userId)) {
            long id = l(ws, "id");
            if (role(id, userId) == ROLE_OWNER) {
                if (!"free".equals(plan(ws))) return "You own \"" + s(ws, "title") + "\", which has an active subscription";
                if (members.get(id).size() > 1) return "You own \"" + s(ws, "title") + "\", which has other members";
            } else {
                return "You are a member of \"" + s(ws, "title") + "\"";
            }
        }
        return null;
    }

    /** Drops the user's own workspaces (with their documents) and his events. */
    void forget(long userId) {
        for (JsonObject ws : of(userId)) {
            long id = l(ws, "id");
            if (role(id, userId) == ROLE_OWNER) {
                server.documents.dropWorkspace(id);
                all.remove(id);
                members.remove(id);
                used.remove(id);
            }
        }
        events.values().removeIf(e -> l(e, "user_id") == userId);
    }

    // ---------------------------------------------------------------- calendar events

    JsonObject addEvent(long userId, String summary, long startMillis, long minutes, String link) {
        long id = server.nextId("event", 7001);
        String created = NoteServer.now();
        JsonObject user = server.accounts.users.get(userId);
        JsonObject event = obj("id", id, "user_id", userId, "source", "google", "summary", summary,
                "description", "", "start_time", NoteServer.time(startMillis),
                "end_time", NoteServer.time(startMillis + minutes * 60000), "created_time", created,
                "updated_time", created, "status", "confirmed", "creator_email", s(user, "email"),
                "conference_link", link, "conference_type", link.contains("zoom") ? "zoom" : "google_meet",
                "auto_record", false);
        events.put(id, event);
        return event;
    }

    /** The user's events that have not ended yet, soonest first. */
    private Object recentEvents(NoteServer.Call c) {
        String now = NoteServer.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : events.values()) {
            if (l(e, "user_id") == c.userId() && s(e, "end_time").compareTo(now) > 0) list.add(e);
        }
        list.sort((a, b) -> s(a, "start_time").compareTo(s(b, "start_time")));
        return NoteServer.arr(list);
    }

    /** No calendar account is linked here, so a sync only marks the events as fresh. */
    private Object sync(NoteServer.Call c) {
        for (JsonObject e : events.values()) {
            if (l(e, "user_id") == c.userId()) e.addProperty("updated_time", NoteServer.now());
        }
        return NoteServer.ok();
    }

    private Object autoRecord(NoteServer.Call c) {
        JsonObject e = events.get(c.id("event_id"));
        if (e == null || l(e, "user_id") != c.userId()) throw fail(404, 70001, "Event not found");
        boolean on = c.json().has("auto_record") ? c.json().get("auto_record").getAsBoolean() : !e.get("auto_record").getAsBoolean();
        e.addProperty("auto_record", on);
        e.addProperty("updated_time", NoteServer.now());
        return NoteServer.ok();
    }
}
