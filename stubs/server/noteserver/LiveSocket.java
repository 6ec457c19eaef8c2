/*
 * Stand-in server, live transcription (see NoteServer): the document websocket
 * /v1/documents/{id}/websocket/?workspace_id=..&ws_token=.. . The recording's owner sends binary
 * frames of 16 kHz 16-bit mono PCM, and the text frame {"type":"audio_record","event":"stop"} to
 * end; every socket open on the document hears the transcript as it grows (Speech: the voiced
 * stretches of the audio so far), as text frames:
 *   {"event":"paragraph.pending","data":<paragraph>}  the last stretch, which may still grow
 *   {"event":"paragraph.update","data":<paragraph>}   a stretch that is complete (or changed)
 *   {"event":"paragraph.delete","data":{"paragraph_id":..}}
 *   {"event":"document.update","data":{<document>, "partial_process":bool}}  the document changed
 *   {"event":"record.stop","data":{"confirm":bool,"auto_end":bool}}  the recording has ended
 * When the workspace's quota runs out during a recording the server ends it itself: auto_end and
 * partial_process are true, and confirm asks the app to offer the upgrade.
 */
package noteserver;

import static noteserver.NoteServer.l;
import static noteserver.NoteServer.obj;
import static noteserver.NoteServer.s;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

final class LiveSocket {
    private static final long GAP_MS = 600;

    private final NoteServer server;
    private final Map<Long, List<WebSocket>> sockets = new HashMap<>();
    private final Map<Long, Recording> recordings = new HashMap<>();

    /** How far a document's audio has been turned into complete paragraphs. */
    private static final class Recording {
        int finalBytes;
        long lastScanBytes;
        final List<JsonObject> open = new ArrayList<>();
    }

    LiveSocket(NoteServer server) {
        this.server = server;
        server.on("GET", "/v1/documents/{doc_id}/websocket/", this::upgrade);
    }

    private Object upgrade(NoteServer.Call c) {
        JsonObject doc = server.documents.doc(c);
        if (s(doc, "ws_token").isEmpty() || !s(doc, "ws_token").equals(c.q("ws_token"))) {
            throw NoteServer.fail(403, 50001, "Bad websocket token");
        }
        long docId = l(doc, "id");
        boolean recorder = l(doc, "user_id") == c.userId();
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                synchronized (server) {
                    sockets.computeIfAbsent(docId, k -> new ArrayList<>()).add(socket);
                    recordings.computeIfAbsent(docId, k -> new Recording());
                }
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                synchronized (server) {
                    JsonObject d = server.documents.docs.get(docId);
                    if (recorder && d != null && l(d, "status") == Documents.STATUS_TRANSCRIBING) heard(d, bytes.toByteArray());
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                synchronized (server) {
                    JsonObject d = server.documents.docs.get(docId);
                    JsonObject msg;
                    try {
                        msg = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException notJson) {
                        return;
                    }
                    if (recorder && d != null && "stop".equals(s(msg, "event")) && l(d, "status") == Documents.STATUS_TRANSCRIBING) {
                        stop(d, false);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
                gone(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                gone(socket);
            }

            private void gone(WebSocket socket) {
                synchronized (server) {
                    List<WebSocket> list = sockets.get(docId);
                    if (list != null) list.remove(socket);
                }
            }
        });
    }

    private void heard(JsonObject doc, byte[] pcm) {
        Documents.Audio audio = server.documents.audio.get(l(doc, "id"));
        audio.append(pcm);
        long allowed = server.workspaces.secondsLeft(server.workspaces.all.get(l(doc, "ws_id")));
        if (allowed != Long.MAX_VALUE && audio.millis() >= allowed * 1000) {
            server.note("document " + l(doc, "id") + ": the workspace's minutes ran out, recording ended");
            stop(doc, true);
            return;
        }
        Recording r = recordings.get(l(doc, "id"));
        // a transcript pass every half second of new audio
        if (audio.length - r.lastScanBytes >= audio.rate) {
            r.lastScanBytes = audio.length;
            scan(doc, false);
        }
    }

    /** Turns the audio past the complete paragraphs into paragraphs and tells every listener. */
    private void scan(JsonObject doc, boolean last) {
        long id = l(doc, "id");
        Documents.Audio audio = server.documents.audio.get(id);
        Recording r = recordings.computeIfAbsent(id, k -> new Recording());
        List<JsonObject> paragraphs = server.documents.paragraphs(doc);
        long base = r.finalBytes * 1000L / (2L * audio.rate);
        byte[] tail = java.util.Arrays.copyOfRange(audio.pcm, r.finalBytes, audio.length);
        List<Speech.Stretch> found = Speech.stretches(tail, tail.length, audio.rate);
        long end = audio.millis();
        List<JsonObject> now = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            Speech.Stretch st = found.get(i);
            long offset = base + st.offset;
            boolean complete = last || offset + st.duration + GAP_MS <= end;
            JsonObject p = i < r.open.size() ? r.open.get(i) : null;
            String text = st.text(base);
            if (p == null) {
                p = server.documents.paragraph(doc, offset, st.duration, st.speaker(), text);
                paragraphs.add(p);
            } else {
                p.addProperty("offset", offset);
                p.addProperty("duration", st.duration);
                p.addProperty("speaker", st.speaker());
                p.addProperty("text", text);
                p.addProperty("updated_at", NoteServer.now());
            }
            if (!s(doc, "translated_lang").isEmpty()) Documents.translateOne(p, s(doc, "translated_lang"));
            send(id, obj("event", complete ? "paragraph.update" : "paragraph.pending", "data", p));
            if (complete && now.isEmpty()) {
                r.finalBytes = (int) Math.min(audio.length, ((offset + st.duration) * 2L * audio.rate / 1000) & ~1L);
            } else {
                now.add(p);
            }
        }
        for (int i = found.size(); i < r.open.size(); i++) {
            paragraphs.remove(r.open.get(i));
            send(id, obj("event", "paragraph.delete", "data", obj("paragraph_id", l(r.open.get(i), "paragraph_id"))));
        }
        r.open.clear();
        r.open.addAll(now);
    }

    /** Ends a recording: the last paragraphs, the document done, "record.stop", sockets closed. */
    void stop(JsonObject doc, boolean quotaEnded) {
        long id = l(doc, "id");
        scan(doc, true);
        server.documents.finish(doc);
        JsonObject update = doc.deepCopy();
        update.addProperty("partial_process", quotaEnded);
        send(id, obj("event", "document.update", "data", update));
        send(id, obj("event", "record.stop", "data", obj("confirm", quotaEnded, "auto_end", quotaEnded)));
        recordings.remove(id);
        closeDocument(id);
    }

    void closeDocument(long docId) {
        List<WebSocket> list = sockets.remove(docId);
        if (list != null) for (WebSocket socket : list) socket.close(1000, "done");
    }

    private void send(long docId, JsonObject message) {
        List<WebSocket> list = sockets.get(docId);
        if (list != null) for (WebSocket socket : list) socket.send(message.toString());
    }
}
