/*
 * Stand-in server, web pages (see NoteServer): the browser sign-in (HostConfig.authBaseUrl +
 * method = /auth/{method}) that returns to the app's link votarsauth://auth?data=..&platform=..
 * with the session SplashActivity.handleAuthUri reads (data = Base64 of the URL-encoded
 * {"token","user"}); the AI-note page (/ai_note/); the payer page (/togo_payer/index.html), whose
 * form hands the payer's details to the app's savePayerInfo; an order's pay page (/pay/{id}),
 * which can take no payment here.
 */
package noteserver;

import static noteserver.NoteServer.l;
import static noteserver.NoteServer.s;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Registers its routes with the server in the constructor, so the pages exist once an instance is
 * built. Each handler answers through html, which escapes the title but inserts the body as given,
 * so handlers escape their own values with esc. A failed sign-in (a NoteServer.Fail from the
 * account check) redraws the form with the message and the typed e-mail, and a good one answers
 * 302 to the app link. The AI note page shows a free workspace only its first six lines.
 */
final class Pages {
    private final NoteServer server;

    Pages(NoteServer server) {
        this.server = server;
        server.open("GET", "/auth/{method}", c -> signInPage(c.params.get("method"), "", ""));
        server.open("POST", "/auth/{method}", this::signIn);
        server.open("GET", "/ai_note/", this::aiNote);
        server.open("GET", "/togo_payer/index.html", c -> html("Payer details", "<form onsubmit=\"prompt('ndb://payer:1/savePayerInfo?'"
                + " + JSON.stringify({name: this.name.value, email: this.email.value})); return false;\">"
                + "<label>Name <input name=\"name\"></label><label>E-mail <input type=\"email\" name=\"email\"></label>"
                + "<button type=\"submit\">Continue</button></form>"));
        server.open("GET", "/pay/{id}", this::payPage);
        server.open("GET", "/pay/{id}/back", c -> html("Back to the app", "<p>You can go back to the app now.</p>"));
    }

    static MockResponse html(String title, String body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                        + esc(title) + "</h1>" + body + "</body></html>");
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private MockResponse signInPage(String method, String email, String problem) {
        return html("Sign in with " + method,
                (problem.isEmpty() ? "" : "<p class=\"error\">" + esc(problem) + "</p>")
                        + "<form method=\"post\" action=\"/auth/" + esc(method) + "\">"
                        + "<label>E-mail <input type=\"email\" name=\"email\" value=\"" + esc(email) + "\"></label>"
                        + "<label>Password <input type=\"password\" name=\"password\"></label>"
                        + "<button type=\"submit\">Sign in</button></form>");
    }

    private Object signIn(NoteServer.Call c) throws Exception {
        String method = c.params.get("method");
        Map<String, String> form = NoteServer.form(new String(c.body, StandardCharsets.UTF_8));
        String email = form.getOrDefault("email", "");
        JsonObject session;
        try {
            session = server.accounts.session(server.accounts.check(email, form.getOrDefault("password", "")));
        } catch (NoteServer.Fail f) {
            return signInPage(method, email, f.getMessage());
        }
        String data = Base64.getEncoder().encodeToString(URLEncoder.encode(session.toString(), "UTF-8").getBytes(StandardCharsets.UTF_8));
        String link = "votarsauth://auth?data=" + URLEncoder.encode(data, "UTF-8") + "&platform=" + URLEncoder.encode(method, "UTF-8");
        return new MockResponse().setResponseCode(302).setHeader("Location", link).setBody("");
    }

    /** The AI note of a document: its summary; a free workspace sees the first lines only. */
    private Object aiNote(NoteServer.Call c) {
        JsonObject doc = server.documents.docs.get(c.qLong("doc_id", -1));
        if (doc == null || l(doc, "ws_id") != c.qLong("workspace_id", -2)) {
            return html("AI notes", "<p>This document was not found.</p>");
        }
        JsonObject template = server.documents.templates.values().iterator().next();
        String note = Speech.note(template, doc, server.documents.paragraphs(doc));
        boolean free = "free".equals(Workspaces.plan(server.workspaces.all.get(l(doc, "ws_id"))));
        String[] lines = note.split("\n");
        StringBuilder body = new StringBuilder("<pre>");
        for (int i = 0; i < lines.length && (!free || i < 6); i++) body.append(esc(lines[i])).append('\n');
        body.append("</pre>");
        if (free) body.append("<p>Upgrade the workspace to see the whole note.</p>");
        return html("AI notes: " + s(doc, "title"), body.toString());
    }

    private Object payPage(NoteServer.Call c) {
        JsonObject t = server.wallet.transactions.get(c.id("id"));
        if (t == null) return html("Order", "<p>This order was not found.</p>");
        return html("Order " + l(t, "id"), "<p>" + esc(s(t, "title")) + " for " + esc(s(t, "price")) + " USD by " + esc(s(t, "payment"))
                + (t.has("payer") ? " (payer: " + esc(s(t, "payer")) + ")" : "") + ".</p><p>No payment provider is connected to this server, so the order can't be paid and stays pending.</p>");
    }
}
