/*
 * Checks the AI-note screen end to end against a local JDK HttpServer. The server records the
 * request and answers with markdown, the app's base URL is pointed at it, and the activity is
 * built with a document and a template. The test then pumps the main looper until the note
 * appears, and checks the request path, the JSON body and the rendered text.
 */
package com.app.noteai.ui.transcription.ainote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.m.retrofit.BaseApi;
import com.app.noteai.ui.tab.file.domains.Document;
import com.app.noteai.ui.transcription.ainote.domains.Template;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.votars.transcribe.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** An AI note: the chosen template is applied to the document and the answer shown as markdown. */
@RunWith(RobolectricTestRunner.class)
public class AiNoteDetailActivityTest {

    @Test
    public void templateIsAppliedToTheDocumentAndTheNoteRendered() throws Exception {
        // Filled on the server's handler thread and read on the test thread, hence
        // AtomicReference.
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/documents/", exchange -> {
            path.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A fixed answer whose content holds a markdown heading and bold text, for the
            // rendering checks.
            byte[] out = "{\"content\":\"# Minutes\\n\\n**Done**\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        try {
            BaseApi.setGlobalBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Document document = new Gson().fromJson("{\"id\":42}", Document.class);
            // The 12 and the last true come back in the request body as template_id and public.
            Template template = new Template(12, "Minutes", "", "", 0, 0, true);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiNoteDetailActivity.class)
                    .putExtra(AiNoteDetailActivity.DOCUMENT, document)
                    .putExtra(AiNoteDetailActivity.PROMPT, template);
            AiNoteDetailActivity activity = Robolectric.buildActivity(AiNoteDetailActivity.class, intent).setup().get();
            TextView note = activity.findViewById(R.id.title_text);
            // Polls at most 500 times, 10 ms apart, so about five seconds, running main-looper
            // tasks each time so the network answer can reach the view.
            for (int i = 0; i < 500 && note.getText().length() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("POST /v1/documents/42/ai_notes/", path.get());
            JSONObject sent = new JSONObject(body.get());
            assertEquals(12, sent.getInt("template_id"));
            assertEquals(true, sent.getBoolean("public"));
            String shown = note.getText().toString();
            // The heading mark and the bold stars are gone, so the answer was rendered rather than
            // shown raw.
            assertEquals("Minutes\n\nDone", shown.trim());
            assertFalse(shown.contains("**"));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
