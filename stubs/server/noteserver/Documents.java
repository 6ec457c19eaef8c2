/*
 * Stand-in server, folders and documents (see NoteServer): folders, documents and their audio,
 * multipart uploads (presigned part URLs on this server, an ETag per part, completion), the
 * transcript's paragraphs and their edits, speakers, pictures, bookmarks, comments, AI chats,
 * AI-note templates and notes, translation and search. Paths of FolderRestfulApi (/v1/dirs/),
 * NoteRestfulApi (/v1/documents/...), DocumentService, BookmarkApi, Store.CommentApi,
 * AssistApi, AINoteService and AINoteDetailApi. Folder 1 is each workspace's root.
 */
package noteserver;

import static noteserver.NoteServer.arr;
import static noteserver.NoteServer.fail;
import static noteserver.NoteServer.l;
import static noteserver.NoteServer.obj;
import static noteserver.NoteServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class Documents {
    static final long ROOT = 1;
    static final int TYPE_MIC = 2, TYPE_MEETING = 3, TYPE_UPLOAD = 4;
    static final int STATUS_UPLOADING = 2, STATUS_TRANSCRIBING = 4, STATUS_FAILED = 5, STATUS_SUCCESS = 6;
    /** Longest file a plan may upload, in minutes. */
    static final Map<String, Integer> FILE_MINUTES = new HashMap<>();
    /** Bookmark labels: id → title, colour. */
    static final Map<Long, String[]> LABELS = new LinkedHashMap<>();

    static {
        FILE_MINUTES.put("free", 5);
        FILE_MINUTES.put("personal", 90);
        FILE_MINUTES.put("business", 300);
        FILE_MINUTES.put("enterprise", 300);
        LABELS.put(1L, new String[] {"Key point", "#FF9500"});
        LABELS.put(2L, new String[] {"Question", "#1538FF"});
        LABELS.put(3L, new String[] {"To do", "#34C759"});
        LABELS.put(4L, new String[] {"Decision", "#FF3B30"});
    }

    private final NoteServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<Long, JsonObject> folders = new LinkedHashMap<>();
    final Map<Long, JsonObject> docs = new LinkedHashMap<>();
    final Map<Long, List<JsonObject>> paragraphs = new HashMap<>();
    final Map<Long, JsonObject> bookmarks = new LinkedHashMap<>();
    final Map<Long, List<JsonObject>> comments = new HashMap<>();
    final Map<Long, List<JsonObject>> chats = new HashMap<>();
    final Map<Long, JsonObject> templates = new LinkedHashMap<>();
    /** document id → its audio as 16-bit mono PCM, rate and length in bytes */
    final Map<Long, Audio> audio = new HashMap<>();
    private final Map<Long, Upload> uploads = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Long, String> mediaKeys = new HashMap<>();
    /** Signs the presigned upload links. */
    private final String secret = hex(16);

    static final class Audio {
        byte[] pcm = new byte[0];
        int length;
        int rate = Speech.RATE;

        void append(byte[] bytes) {
            if (length + bytes.length > pcm.length) pcm = java.util.Arrays.copyOf(pcm, Math.max(2 * pcm.length, length + bytes.length));
            System.arraycopy(bytes, 0, pcm, length, bytes.length);
            length += bytes.length;
        }

        long millis() {
            return length * 1000L / (2L * rate);
        }
    }

    private static final class Upload {
        final String id;
        final String name;
        final long size;
        final long seconds;
        final TreeMap<Integer, byte[]> parts = new TreeMap<>();
        final Map<Integer, String> etags = new HashMap<>();
        final List<Integer> expected = new ArrayList<>();

        Upload(String id, String name, long size, long seconds) {
            this.id = id;
            this.name = name;
            this.size = size;
            this.seconds = seconds;
        }
    }

    Documents(NoteServer server) {
        this.server = server;
        server.on("GET", "/v1/dirs/", this::listFolders);
        server.on("POST", "/v1/dirs/", this::createFolder);
        server.on("PUT", "/v1/dirs/{dir_id}/", this::updateFolder);
        server.on("DELETE", "/v1/dirs/{dir_id}/", this::deleteFolder);

        server.on("POST", "/v1/documents/", this::createDocument);
        server.on("GET", "/v1/documents/", this::listDocuments);
        server.on("GET", "/v1/documents/recent/", this::recent);
        server.on("GET", "/v1/documents/search/", this::search);
        server.on("GET", "/v1/documents/configs/", c -> configs());
        server.on("GET", "/v1/documents/{doc_id}/", c -> view(c, doc(c)));
        server.on("PATCH", "/v1/documents/{doc_id}/", this::updateDocument);
        server.on("PUT", "/v1/documents/{doc_id}/", this::updateDocument);
        server.on("DELETE", "/v1/documents/{doc_id}/", this::deleteDocument);
        server.open("PUT", "/uploads/{upload_id}/{part}", this::uploadPart);
        server.on("POST", "/v1/documents/{doc_id}/upload_complete/", this::completeUpload);
        server.open("GET", "/media/{doc_id}/{key}", this::media);
        server.open("GET", "/files/{name}", c -> file(c.params.get("name")));

        server.on("POST", "/v1/documents/{doc_id}/content/", c -> NoteServer.obj("content", Speech.title(doc(c), paragraphs(doc(c)))));
        server.on("POST", "/v1/documents/{doc_id}/translate/", this::translate);
        server.on("PUT", "/v1/documents/{doc_id}/skip_space/", this::skipSpace);
        server.on("POST", "/v1/documents/{doc_id}/read/", c -> touch(doc(c), false));
        server.on("POST", "/v1/documents/{doc_id}/editing/", c -> touch(editable(c), true));
        server.on("GET", "/v1/documents/{doc_id}/transcribe_history/", c -> page(c, paragraphs(doc(c))));
        server.on("GET", "/v1/documents/{doc_id}/paragraphs/", c -> page(c, paragraphs(doc(c))));
        server.on("POST", "/v1/documents/{doc_id}/paragraphs/batch/", this::batch);
        server.on("PATCH", "/v1/documents/{doc_id}/paragraphs/{paragraph_id}/", this::updateParagraph);
        server.on("DELETE", "/v1/documents/{doc_id}/paragraphs/{paragraph_id}/", this::deleteParagraph);
        server.on("POST", "/v1/documents/{doc_id}/paragraphs/{paragraph_id}/images/", c -> images(c, true));
        server.on("DELETE", "/v1/documents/{doc_id}/paragraphs/{paragraph_id}/images/", c -> images(c, false));
        server.on("POST", "/v1/documents/{doc_id}/paragraphs/{paragraph_id}/image/", this::uploadImage);
        server.on("GET", "/v1/documents/{doc_id}/speakers/", this::speakers);
        server.on("POST", "/v1/documents/{doc_id}/speakers/replace/", this::replaceSpeakers);

        server.on("GET", "/v1/workspaces/{workspace_id}/bookmark_labels/", this::labels);
        server.on("GET", "/v1/documents/{doc_id}/bookmarks/", this::bookmarksOf);
        server.on("POST", "/v1/documents/{doc_id}/bookmarks/", this::addBookmark);
        server.on("PATCH", "/v1/documents/{doc_id}/bookmarks/{bookmark_id}/", this::updateBookmark);
        server.on("GET", "/v1/documents/{doc_id}/comments/", c -> page(c, comments.getOrDefault(doc(c).get("id").getAsLong(), new ArrayList<>())));
        server.on("GET", "/v1/documents/{doc_id}/chats/", c -> page(c, chats.getOrDefault(l(doc(c), "id"), new ArrayList<>())));
        server.on("POST", "/v1/documents/{doc_id}/chats/", this::ask);
        server.on("POST", "/v1/documents/{doc_id}/chats/questions/", c -> arr(Speech.questions(paragraphs(doc(c)))));
        server.on("DELETE", "/v1/documents/{doc_id}/chats/", c -> {
            chats.remove(l(doc(c), "id"));
            return NoteServer.ok();
        });
        server.on("GET", "/v1/ai_notes/templates/", c -> templatesOf(0));
        server.on("GET", "/v1/workspaces/{workspace_id}/ai_note_templates/",
                c -> templatesOf(l(server.workspaces.member(c, c.id("workspace_id")), "id")));
        server.on("POST", "/v1/documents/{doc_id}/ai_notes/", this::aiNote);
    }

    // ---------------------------------------------------------------- folders

    JsonObject addFolder(long workspaceId, long userId, long parent, String title) {
        long id = server.nextId("folder", 3001);
        String now = NoteServer.now();
        JsonObject folder = obj("id", id, "title", title, "user_id", userId, "workspace_id", workspaceId,
                "created_at", now, "updated_at", now, "info_updated_at", now, "dir_id", parent, "permission", 2);
        folders.put(id, folder);
        return folder;
    }

    private JsonObject folder(NoteServer.Call c, long id) {
        JsonObject folder = folders.get(id);
        if (folder == null) throw fail(404, 40001, "Folder not found");
        server.workspaces.member(c, l(folder, "workspace_id"));
        return folder;
    }

    /** The folder a list is about: folder_id, else dir_id, else the root. */
    private long listedFolder(NoteServer.Call c) {
        long folder = c.qLong("folder_id", 0);
        if (folder <= 0) folder = c.qLong("dir_id", 0);
        return folder <= 0 ? ROOT : folder;
    }

    private Object listFolders(NoteServer.Call c) {
        long ws = l(c.workspace(), "id");
        long parent = listedFolder(c);
        if (parent != ROOT) folder(c, parent);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : folders.values()) {
            if (l(f, "workspace_id") == ws && l(f, "dir_id") == parent) list.add(f);
        }
        return views(c, pageAfter(c, sorted(c, list)));
    }

    private Object createFolder(NoteServer.Call c) {
        JsonObject ws = c.workspace();
        String title = c.str("title") == null ? "" : c.str("title").trim();
        if (title.isEmpty()) throw fail(400, 40002, "The folder needs a name");
        long parent = c.json().has("dir_id") ? c.json().get("dir_id").getAsLong() : ROOT;
        if (parent <= 0) parent = ROOT;
        if (parent != ROOT) folder(c, parent);
        return addFolder(l(ws, "id"), c.userId(), parent, title);
    }

    private Object updateFolder(NoteServer.Call c) {
        JsonObject folder = folder(c, c.id("dir_id"));
        if (c.json().has("title")) {
            String title = c.str("title").trim();
            if (title.isEmpty()) throw fail(400, 40002, "The folder needs a name");
            folder.addProperty("title", title);
        }
        if (c.json().has("dir_id")) {
            long target = c.json().get("dir_id").getAsLong();
            if (target <= 0) target = ROOT;
            for (long up = target; up != ROOT; up = l(folder(c, up), "dir_id")) {
                if (up == l(folder, "id")) throw fail(400, 40003, "A folder can't move into itself");
            }
            folder.addProperty("dir_id", target);
        }
        folder.addProperty("updated_at", NoteServer.now());
        return NoteServer.ok();
    }

    private Object deleteFolder(NoteServer.Call c) {
        JsonObject folder = folder(c, c.id("dir_id"));
        dropFolder(l(folder, "id"));
        return NoteServer.ok();
    }

    private void dropFolder(long id) {
        for (JsonObject f : new ArrayList<>(folders.values())) if (l(f, "dir_id") == id && folders.containsKey(l(f, "id"))) dropFolder(l(f, "id"));
        for (JsonObject d : new ArrayList<>(docs.values())) if (l(d, "dir_id") == id) dropDocument(l(d, "id"));
        folders.remove(id);
    }

    void dropWorkspace(long workspaceId) {
        for (JsonObject d : new ArrayList<>(docs.values())) if (l(d, "ws_id") == workspaceId) dropDocument(l(d, "id"));
        folders.values().removeIf(f -> l(f, "workspace_id") == workspaceId);
        templates.values().removeIf(t -> l(t, "ws_id") == workspaceId);
    }

    // ---------------------------------------------------------------- documents

    JsonObject addDocument(long workspaceId, long userId, long dir, int type, String title, List<String> langs) {
        long id = server.nextId("document", 4001);
        String now = NoteServer.now();
        String key = hex(8);
        mediaKeys.put(id, key);
        JsonObject doc = obj("id", id, "dir_id", dir, "title", title, "type", type, "duration", 0,
                "translated_lang", "", "video_url", "", "audio_url", server.baseUrl() + "/media/" + id + "/" + key + ".wav",
                "lang", langs, "meeting_url", "", "meeting_join_at", "", "bot_name", "", "event_id", "",
                "user_id", userId, "ws_id", workspaceId, "created_at", now, "updated_at", now, "upload_id", "",
                "presign_urls", new JsonArray(), "ws_token", "", "status", STATUS_TRANSCRIBING, "permission", 2,
                "skip_space", false);
        docs.put(id, doc);
        paragraphs.put(id, new ArrayList<>());
        audio.put(id, new Audio());
        return doc;
    }

    /** The document of the path, if the caller is in its workspace. */
    JsonObject doc(NoteServer.Call c) {
        JsonObject doc = docs.get(c.id("doc_id"));
        if (doc == null) throw fail(404, 40004, "Document not found");
        server.workspaces.member(c, l(doc, "ws_id"));
        return doc;
    }

    private JsonObject editable(NoteServer.Call c) {
        JsonObject doc = doc(c);
        if (!mayChange(c, doc)) throw fail(403, 40005, "You can't change this document");
        return doc;
    }

    private boolean mayChange(NoteServer.Call c, JsonObject doc) {
        long ws = doc.has("ws_id") ? l(doc, "ws_id") : l(doc, "workspace_id");
        return l(doc, "user_id") == c.userId() || server.workspaces.role(ws, c.userId()) <= Workspaces.ROLE_ADMIN;
    }

    /** The document or folder as this caller sees it: his permission on it (a folder's reaches the documents in it). */
    private JsonObject view(NoteServer.Call c, JsonObject doc) {
        JsonObject v = doc.deepCopy();
        v.addProperty("permission", mayChange(c, doc) ? 2 : 0);
        return v;
    }

    private JsonArray views(NoteServer.Call c, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject d : list) a.add(view(c, d));
        return a;
    }

    List<JsonObject> paragraphs(JsonObject doc) {
        return paragraphs.get(l(doc, "id"));
    }

    private Object createDocument(NoteServer.Call c) {
        JsonObject ws = c.workspace();
        JsonObject body = c.json();
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        if (type != TYPE_MIC && type != TYPE_MEETING && type != TYPE_UPLOAD) throw fail(400, 40006, "Unknown transcription type " + type);
        long left = server.workspaces.secondsLeft(ws);
        if (left <= 0) throw fail(400, 40007, "This month's transcription minutes are used up");
        long dir = body.has("dir_id") ? body.get("dir_id").getAsLong() : ROOT;
        if (dir <= 0) dir = ROOT;
        if (dir != ROOT) folder(c, dir);
        List<String> langs = new ArrayList<>();
        if (body.has("lang") && body.get("lang").isJsonArray()) for (JsonElement e : body.getAsJsonArray("lang")) langs.add(e.getAsString());
        if (langs.isEmpty()) langs.add("en-US");
        String title;
        if (type == TYPE_UPLOAD) {
            title = c.str("upload_file_name") == null ? "Uploaded file" : c.str("upload_file_name");
        } else if (type == TYPE_MEETING) {
            title = "Meeting " + NoteServer.now().substring(0, 16).replace('T', ' ');
        } else {
            title = "Recording " + NoteServer.now().substring(0, 16).replace('T', ' ');
        }
        long seconds = body.has("upload_file_seconds") ? body.get("upload_file_seconds").getAsLong() : 0;
        if (type == TYPE_UPLOAD) {
            int minutes = FILE_MINUTES.get(Workspaces.plan(ws));
            if (seconds > minutes * 60L) throw fail(400, 40008, "Files longer than " + minutes + " minutes need a bigger plan");
            if (seconds > left) throw fail(400, 40007, "This month's transcription minutes are used up");
        }
        if (type == TYPE_MEETING) {
            String url = c.str("meeting_url");
            if (url == null || !url.matches("https?://\\S+")) throw fail(400, 40009, "Invalid meeting link");
        }
        JsonObject doc = addDocument(l(ws, "id"), c.userId(), dir, type, title, langs);
        if (c.str("translated_lang") != null) doc.addProperty("translated_lang", c.str("translated_lang"));
        if (type == TYPE_UPLOAD) {
            Upload upload = new Upload(hex(12), title, body.has("upload_file_size") ? body.get("upload_file_size").getAsLong() : 0, seconds);
            uploads.put(l(doc, "id"), upload);
            JsonArray urls = new JsonArray();
            if (body.has("upload_part_numbers")) {
                for (JsonElement n : body.getAsJsonArray("upload_part_numbers")) {
                    int part = n.getAsInt();
                    upload.expected.add(part);
                    urls.add(obj("part_number", part, "presign_url", server.baseUrl() + "/uploads/" + upload.id + "/" + part
                            + "?signature=" + sign(upload.id + "/" + part)));
                }
            }
            doc.addProperty("upload_id", upload.id);
            doc.add("presign_urls", urls);
            doc.addProperty("status", STATUS_UPLOADING);
        } else {
            doc.addProperty("ws_token", hex(16));
            if (type == TYPE_MEETING) {
                doc.addProperty("meeting_url", c.str("meeting_url"));
                doc.addProperty("bot_name", c.str("bot_name") == null ? "Notetaker" : c.str("bot_name"));
                doc.addProperty("meeting_join_at", NoteServer.now());
                server.note("bot " + s(doc, "bot_name") + " sent to " + s(doc, "meeting_url") + " (no meeting service here: it hears nothing)");
            }
        }
        return view(c, doc);
    }

    private String sign(String what) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(secret.getBytes());
            return toHex(md.digest(what.getBytes())).substring(0, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object uploadPart(NoteServer.Call c) {
        String id = c.params.get("upload_id");
        int part = Integer.parseInt(c.params.get("part"));
        Upload upload = null;
        for (Upload u : uploads.values()) if (u.id.equals(id)) upload = u;
        if (upload == null || !sign(id + "/" + part).equals(c.q("signature"))) throw fail(403, 40010, "Bad or expired upload link");
        if (!upload.expected.contains(part)) throw fail(400, 40011, "No such part: " + part);
        upload.parts.put(part, c.body);
        String etag;
        try {
            etag = toHex(MessageDigest.getInstance("MD5").digest(c.body));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        upload.etags.put(part, etag);
        return new MockResponse().setResponseCode(200).setHeader("ETag", "\"" + etag + "\"");
    }

    private Object completeUpload(NoteServer.Call c) {
        JsonObject doc = editable(c);
        Upload upload = uploads.get(l(doc, "id"));
        if (upload == null || !upload.id.equals(c.str("upload_id"))) throw fail(400, 40012, "No such upload");
        JsonArray parts = c.json().has("parts") ? c.json().getAsJsonArray("parts") : new JsonArray();
        for (int expected : upload.expected) {
            String tag = null;
            for (JsonElement p : parts) {
                JsonObject o = p.getAsJsonObject();
                if (o.get("part_number").getAsInt() == expected) tag = s(o, "etag").replace("\"", "");
            }
            if (!upload.parts.containsKey(expected)) throw fail(400, 40013, "Part " + expected + " was not uploaded");
            if (!upload.etags.get(expected).equals(tag)) throw fail(400, 40014, "Part " + expected + " does not match its ETag");
        }
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (byte[] part : upload.parts.values()) whole.write(part, 0, part.length);
        uploads.remove(l(doc, "id"));
        transcribeFile(doc, upload.name, whole.toByteArray(), upload.seconds * 1000);
        JsonObject answer = view(c, doc);
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        return answer;
    }

    /** A finished file: WAV is decoded and transcribed; other audio is told by its bytes. */
    void transcribeFile(JsonObject doc, String name, byte[] file, long declaredMillis) {
        Audio a = audio.get(l(doc, "id"));
        Object[] wav = Speech.readWav(file);
        List<JsonObject> list = paragraphs(doc);
        list.clear();
        if (wav != null) {
            a.rate = (Integer) wav[1];
            a.append((byte[]) wav[0]);
            for (Speech.Stretch st : Speech.stretches(a.pcm, a.length, a.rate)) list.add(paragraph(doc, st.offset, st.duration, st.speaker(), st.text(0)));
        } else {
            // not decodable here: the audio served is silence of the declared length
            a.append(new byte[(int) (declaredMillis * 2 * a.rate / 1000)]);
            List<String> parts = Speech.partsOfUndecoded(name, file.length, declaredMillis);
            for (int i = 0; i < parts.size(); i++) {
                list.add(paragraph(doc, i * 10000L, Math.min(10000, declaredMillis - i * 10000L), "Speaker 1", parts.get(i)));
            }
        }
        finish(doc);
    }

    /** Closes a transcription: its length, the quota it used, its translation, success. */
    void finish(JsonObject doc) {
        long millis = audio.get(l(doc, "id")).millis();
        doc.addProperty("duration", millis);
        doc.addProperty("status", STATUS_SUCCESS);
        doc.addProperty("updated_at", NoteServer.now());
        server.workspaces.spend(l(doc, "ws_id"), (millis + 999) / 1000);
        if (!s(doc, "translated_lang").isEmpty()) translateAll(doc, s(doc, "translated_lang"));
    }

    JsonObject paragraph(JsonObject doc, long offset, long duration, String speaker, String text) {
        String now = NoteServer.now();
        return obj("paragraph_id", server.nextId("paragraph", 5001), "offset", offset, "duration", duration,
                "speaker", speaker, "text", text, "translated_lang", "", "translated_text", "", "images", new JsonArray(),
                "bookmarks", new JsonArray(), "created_at", now, "updated_at", now);
    }

    private Object media(NoteServer.Call c) {
        long id = c.id("doc_id");
        String key = mediaKeys.get(id);
        if (key == null || !(key + ".wav").equals(c.params.get("key"))) throw fail(404, 404, "not found");
        Audio a = audio.get(id);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "audio/wav")
                .setBody(new Buffer().write(Speech.wav(a.pcm, a.length, a.rate)));
    }

    private Object file(String name) {
        byte[] bytes = files.get(name);
        if (bytes == null) throw fail(404, 404, "not found");
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg")
                .setBody(new Buffer().write(bytes));
    }

    private Object listDocuments(NoteServer.Call c) {
        long ws = l(c.workspace(), "id");
        long dir = listedFolder(c);
        if (dir != ROOT) folder(c, dir);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : docs.values()) if (l(d, "ws_id") == ws && l(d, "dir_id") == dir) list.add(d);
        return views(c, pageAfter(c, sorted(c, list)));
    }

    private Object recent(NoteServer.Call c) {
        long ws = l(c.workspace(), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : docs.values()) if (l(d, "ws_id") == ws) list.add(d);
        list.sort(Comparator.comparing((JsonObject d) -> s(d, "updated_at")).thenComparing(d -> l(d, "id")).reversed());
        return views(c, list.subList(0, Math.min(20, list.size())));
    }

    private Object search(NoteServer.Call c) {
        long ws = l(c.workspace(), "id");
        String word = c.q("keyword") == null ? "" : c.q("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : docs.values()) {
            if (l(d, "ws_id") != ws) continue;
            boolean hit = word.isEmpty() || s(d, "title").toLowerCase(Locale.ROOT).contains(word);
            for (JsonObject p : paragraphs(d)) hit |= Speech.plain(s(p, "text")).toLowerCase(Locale.ROOT).contains(word);
            if (hit) list.add(d);
        }
        list.sort(Comparator.comparing((JsonObject d) -> s(d, "updated_at")).reversed());
        int offset = (int) Math.max(0, c.qLong("offset", 0));
        int size = (int) c.qLong("page_size", 20);
        return views(c, list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + size)));
    }

    /** What each way of transcribing takes: its languages, translation languages and files. */
    static JsonArray configs() {
        List<String> langs = java.util.Arrays.asList("en-US", "ja-JP", "zh-CN", "es-ES", "fr-FR", "de-DE", "ko-KR", "pt-BR");
        JsonArray list = new JsonArray();
        for (int type : new int[] {TYPE_MIC, TYPE_MEETING, TYPE_UPLOAD}) {
            list.add(obj("type", type, "languages", langs, "lang_codes", langs,
                    "members", type == TYPE_UPLOAD ? java.util.Arrays.asList("MP3", "M4A", "WAV", "AAC", "MP4", "MOV") : langs,
                    "extensions", type == TYPE_UPLOAD ? java.util.Arrays.asList(".mp3", ".m4a", ".wav", ".aac", ".mp4", ".mov") : new ArrayList<String>()));
        }
        return list;
    }

    private Object updateDocument(NoteServer.Call c) {
        JsonObject doc = editable(c);
        JsonObject body = c.json();
        if (body.has("title")) {
            String title = c.str("title").trim();
            if (title.isEmpty()) throw fail(400, 40015, "The title can't be empty");
            doc.addProperty("title", title);
        }
        if (body.has("dir_id")) {
            long dir = body.get("dir_id").getAsLong();
            if (dir <= 0) dir = ROOT;
            if (dir != ROOT && l(folder(c, dir), "workspace_id") != l(doc, "ws_id")) throw fail(400, 40016, "That folder is in another workspace");
            doc.addProperty("dir_id", dir);
        }
        if (body.has("translated_lang")) translateAll(doc, c.str("translated_lang") == null ? "" : c.str("translated_lang"));
        doc.addProperty("updated_at", NoteServer.now());
        return NoteServer.ok();
    }

    private Object deleteDocument(NoteServer.Call c) {
        dropDocument(l(editable(c), "id"));
        return NoteServer.ok();
    }

    void dropDocument(long id) {
        server.live.closeDocument(id);
        docs.remove(id);
        paragraphs.remove(id);
        audio.remove(id);
        uploads.remove(id);
        comments.remove(id);
        chats.remove(id);
        bookmarks.values().removeIf(b -> l(b, "doc_id") == id);
    }

    private Object translate(NoteServer.Call c) {
        JsonObject doc = editable(c);
        translateAll(doc, c.str("translated_lang") == null ? "" : c.str("translated_lang"));
        JsonObject answer = view(c, doc);
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        return answer;
    }

    /** Translates every paragraph into lang; "" turns translation off. */
    void translateAll(JsonObject doc, String lang) {
        doc.addProperty("translated_lang", lang);
        for (JsonObject p : paragraphs(doc)) translateOne(p, lang);
    }

    static void translateOne(JsonObject p, String lang) {
        p.addProperty("translated_lang", lang);
        p.addProperty("translated_text", lang.isEmpty() ? "" : Speech.translate(s(p, "text"), lang));
    }

    private Object skipSpace(NoteServer.Call c) {
        JsonObject doc = editable(c);
        boolean on = c.json().has("enable") ? c.json().get("enable").getAsBoolean() : !doc.get("skip_space").getAsBoolean();
        doc.addProperty("skip_space", on);
        return NoteServer.ok();
    }

    private Object touch(JsonObject doc, boolean edited) {
        if (edited) doc.addProperty("updated_at", NoteServer.now());
        return NoteServer.ok();
    }

    // ---------------------------------------------------------------- paragraphs

    /** page (from 1) and page_count (-1 or none: all), for lists of paragraphs, comments, chats. */
    private JsonArray page(NoteServer.Call c, List<JsonObject> list) {
        List<JsonObject> withMarks = new ArrayList<>();
        for (JsonObject item : list) withMarks.add(item.has("paragraph_id") ? served(item) : item);
        long count = c.qLong("page_count", -1);
        if (count <= 0) return arr(withMarks);
        int from = (int) Math.min(withMarks.size(), (Math.max(1, c.qLong("page", 1)) - 1) * count);
        return arr(withMarks.subList(from, (int) Math.min(withMarks.size(), from + count)));
    }

    /**
     * A paragraph as it is served: with its bookmarks, and its comments' spans in the colour by
     * which the app marks a comment (the app takes that colour out of the text it saves).
     */
    private JsonObject served(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("text", s(p, "text").replace("<span comment-ids=", "<span style=\"color:#1538FF;\" comment-ids="));
        JsonArray marks = new JsonArray();
        for (JsonObject b : bookmarks.values()) {
            if (l(b, "paragraph_id") == l(p, "paragraph_id")) marks.add(b);
        }
        v.add("bookmarks", marks);
        return v;
    }

    private JsonObject paragraphOf(JsonObject doc, long id) {
        for (JsonObject p : paragraphs(doc)) if (l(p, "paragraph_id") == id) return p;
        throw fail(404, 40017, "Paragraph not found");
    }

    private void edit(JsonObject doc, JsonObject p, JsonObject change) {
        for (String key : new String[] {"text", "speaker"}) if (change.has(key)) p.addProperty(key, s(change, key));
        for (String key : new String[] {"offset", "duration"}) if (change.has(key)) p.addProperty(key, l(change, key));
        if (change.has("images") && change.get("images").isJsonArray()) p.add("images", change.getAsJsonArray("images").deepCopy());
        if (change.has("text") && !s(doc, "translated_lang").isEmpty()) translateOne(p, s(doc, "translated_lang"));
        p.addProperty("updated_at", NoteServer.now());
    }

    private Object batch(NoteServer.Call c) {
        JsonObject doc = editable(c);
        List<JsonObject> list = paragraphs(doc);
        JsonObject created = null;
        JsonArray payload = c.json().has("payload") ? c.json().getAsJsonArray("payload") : new JsonArray();
        for (JsonElement e : payload) {
            JsonObject item = e.getAsJsonObject();
            String action = s(item, "action");
            if ("update".equals(action)) {
                JsonObject change = item.getAsJsonObject("update_payload");
                edit(doc, paragraphOf(doc, l(change, "paragraph_id")), change);
            } else if ("delete".equals(action)) {
                list.remove(paragraphOf(doc, l(item.getAsJsonObject("delete_payload"), "paragraph_id")));
            } else if ("create".equals(action)) {
                JsonObject change = item.getAsJsonObject("create_payload");
                JsonObject p = paragraph(doc, l(change, "offset"), l(change, "duration"), s(change, "speaker"), s(change, "text"));
                edit(doc, p, change);
                long after = change.has("pre_paragraph_id") ? l(change, "pre_paragraph_id") : -1;
                int at = after <= 0 ? 0 : list.indexOf(paragraphOf(doc, after)) + 1;
                list.add(at, p);
                created = p;
            } else {
                throw fail(400, 40018, "Unknown action " + action);
            }
        }
        doc.addProperty("updated_at", NoteServer.now());
        JsonObject answer = created == null ? NoteServer.ok() : created.deepCopy();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        return answer;
    }

    private Object updateParagraph(NoteServer.Call c) {
        JsonObject doc = editable(c);
        JsonObject p = paragraphOf(doc, c.id("paragraph_id"));
        edit(doc, p, c.json());
        JsonObject answer = p.deepCopy();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        return answer;
    }

    private Object deleteParagraph(NoteServer.Call c) {
        JsonObject doc = editable(c);
        paragraphs(doc).remove(paragraphOf(doc, c.id("paragraph_id")));
        return NoteServer.ok();
    }

    private Object images(NoteServer.Call c, boolean add) {
        JsonObject doc = editable(c);
        JsonObject p = paragraphOf(doc, c.id("paragraph_id"));
        JsonArray images = p.getAsJsonArray("images");
        JsonArray given = c.json().has("images") ? c.json().getAsJsonArray("images") : new JsonArray();
        for (JsonElement url : given) {
            if (add && !images.contains(url)) images.add(url);
            if (!add) images.remove(url);
        }
        return NoteServer.ok();
    }

    /** A picture for a paragraph, sent as multipart (or raw); answers its URL. */
    private Object uploadImage(NoteServer.Call c) {
        JsonObject doc = editable(c);
        paragraphOf(doc, c.id("paragraph_id"));
        byte[] bytes = firstPart(c.header("Content-Type"), c.body);
        if (bytes.length == 0) throw fail(400, 40019, "No picture was sent");
        String name = hex(10) + (bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? ".png" : ".jpg");
        files.put(name, bytes);
        String url = server.baseUrl() + "/files/" + name;
        return obj("url", url, "image_url", url, "code", 200, "msg", "ok");
    }

    static byte[] firstPart(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) return body;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary));
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) return new byte[0];
        return java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    private Object speakers(NoteServer.Call c) {
        JsonObject names = new JsonObject();
        for (JsonObject p : paragraphs(doc(c))) names.addProperty(s(p, "speaker"), s(p, "speaker"));
        return obj("content", names.toString());
    }

    private Object replaceSpeakers(NoteServer.Call c) {
        JsonObject doc = editable(c);
        JsonArray replace = c.json().has("replace") ? c.json().getAsJsonArray("replace") : new JsonArray();
        for (JsonElement e : replace) {
            String from = s(e.getAsJsonObject(), "from");
            String to = s(e.getAsJsonObject(), "to").trim();
            if (to.isEmpty()) throw fail(400, 40020, "A speaker needs a name");
            for (JsonObject p : paragraphs(doc)) if (s(p, "speaker").equals(from)) p.addProperty("speaker", to);
        }
        return NoteServer.ok();
    }

    // ---------------------------------------------------------------- bookmarks, comments, chats

    JsonObject bookmark(JsonObject doc, long userId, long labelId, long offset, String content) {
        String[] label = LABELS.get(labelId);
        if (label == null) throw fail(400, 40021, "Unknown bookmark label " + labelId);
        long paragraph = -1;
        for (JsonObject p : paragraphs(doc)) if (l(p, "offset") <= offset) paragraph = l(p, "paragraph_id");
        JsonObject b = obj("id", server.nextId("bookmark", 6001), "content", content, "offset", offset, "color", label[1],
                "title", label[0], "workspace_id", l(doc, "ws_id"), "creator_id", userId, "created_at", NoteServer.now(),
                "label_id", labelId, "doc_id", l(doc, "id"), "paragraph_id", paragraph);
        bookmarks.put(l(b, "id"), b);
        return b;
    }

    /** The labels a bookmark can take, as bookmarks whose id and label_id are the label's. */
    private Object labels(NoteServer.Call c) {
        long ws = l(server.workspaces.member(c, c.id("workspace_id")), "id");
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, String[]> e : LABELS.entrySet()) {
            list.add(obj("id", e.getKey(), "label_id", e.getKey(), "title", e.getValue()[0], "color", e.getValue()[1],
                    "content", "", "offset", 0, "workspace_id", ws, "creator_id", 0, "created_at", ""));
        }
        return list;
    }

    private Object bookmarksOf(NoteServer.Call c) {
        long id = l(doc(c), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : bookmarks.values()) if (l(b, "doc_id") == id) list.add(b);
        list.sort(Comparator.comparingLong(b -> l(b, "offset")));
        return arr(list);
    }

    private Object addBookmark(NoteServer.Call c) {
        JsonObject doc = doc(c);
        long offset = c.json().has("offset") ? c.json().get("offset").getAsLong() : 0;
        long label = c.json().has("label_id") ? c.json().get("label_id").getAsLong() : 1;
        JsonObject b = bookmark(doc, c.userId(), label, Math.max(0, offset), c.str("content") == null ? "" : c.str("content")).deepCopy();
        b.addProperty("code", 200);
        b.addProperty("msg", "ok");
        return b;
    }

    private Object updateBookmark(NoteServer.Call c) {
        JsonObject doc = doc(c);
        JsonObject b = bookmarks.get(c.id("bookmark_id"));
        if (b == null || l(b, "doc_id") != l(doc, "id")) throw fail(404, 40022, "Bookmark not found");
        if (c.json().has("label_id")) {
            String[] label = LABELS.get(c.json().get("label_id").getAsLong());
            if (label == null) throw fail(400, 40021, "Unknown bookmark label");
            b.addProperty("label_id", c.json().get("label_id").getAsLong());
            b.addProperty("title", label[0]);
            b.addProperty("color", label[1]);
        }
        if (c.json().has("content")) b.addProperty("content", c.str("content"));
        return NoteServer.ok();
    }

    JsonObject comment(JsonObject doc, JsonObject author, String text) {
        JsonObject comment = obj("id", server.nextId("comment", 8001), "content", text, "created_at", NoteServer.now(),
                "replies", new JsonArray(), "user", Accounts.publicUser(author));
        comments.computeIfAbsent(l(doc, "id"), k -> new ArrayList<>()).add(comment);
        return comment;
    }

    private Object ask(NoteServer.Call c) {
        JsonObject doc = doc(c);
        String question = c.str("question") == null ? c.str("prompt") : c.str("question");
        if (question == null || question.trim().isEmpty()) throw fail(400, 40023, "Ask a question");
        JsonObject chat = obj("id", server.nextId("chat", 9001), "user_id", c.userId(), "doc_id", l(doc, "id"),
                "prompt", question.trim(), "content", Speech.answer(question.trim(), paragraphs(doc)), "created_at", NoteServer.now());
        chats.computeIfAbsent(l(doc, "id"), k -> new ArrayList<>()).add(chat);
        return chat;
    }

    // ---------------------------------------------------------------- AI notes

    JsonObject template(long workspaceId, long creator, String title, String description) {
        JsonObject t = obj("id", server.nextId("template", workspaceId == 0 ? 1 : 101), "title", title, "description", description,
                "created_at", NoteServer.now(), "creator_id", creator, "ws_id", workspaceId);
        templates.put(l(t, "id"), t);
        return t;
    }

    private JsonArray templatesOf(long workspaceId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : templates.values()) if (l(t, "ws_id") == workspaceId) list.add(t);
        return arr(list);
    }

    private Object aiNote(NoteServer.Call c) {
        JsonObject doc = doc(c);
        JsonObject template = templates.get(c.json().has("template_id") ? c.json().get("template_id").getAsLong() : -1);
        if (template == null || (l(template, "ws_id") != 0 && l(template, "ws_id") != l(doc, "ws_id"))) {
            throw fail(404, 40024, "Template not found");
        }
        return obj("content", Speech.note(template, doc, paragraphs(doc)), "template_id", l(template, "id"));
    }

    // ---------------------------------------------------------------- lists

    /** Sorted by order_type (created_at, updated_at, title), order asc or desc (default desc). */
    private static List<JsonObject> sorted(NoteServer.Call c, List<JsonObject> list) {
        String key = c.q("order_type");
        if (key == null || !(key.equals("updated_at") || key.equals("title"))) key = "created_at";
        final String by = key;
        Comparator<JsonObject> cmp = Comparator.comparing((JsonObject o) -> s(o, by).toLowerCase(Locale.ROOT)).thenComparing(o -> l(o, "id"));
        list.sort("asc".equalsIgnoreCase(c.q("order")) ? cmp : cmp.reversed());
        return list;
    }

    /** The page after last_id (or page n), page_size items (default 20). */
    private static List<JsonObject> pageAfter(NoteServer.Call c, List<JsonObject> list) {
        int size = (int) Math.max(1, c.qLong("page_size", 20));
        long last = c.qLong("last_id", 0);
        int from = 0;
        if (last > 0) {
            for (int i = 0; i < list.size(); i++) if (l(list.get(i), "id") == last) from = i + 1;
        } else {
            from = (int) Math.min(list.size(), (Math.max(1, c.qLong("page", 1)) - 1) * size);
        }
        return list.subList(from, Math.min(list.size(), from + size));
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
