/*
 * Stand-in server, the seeded data (see NoteServer): the demo account
 * ann@example.org / notes2024 (and a second member, ben@example.org / meeting42), their workspace
 * with folders, three transcribed documents (audio made by Speech.synth and transcribed by the
 * same stand-in as live audio), a bookmark, a comment, upcoming calendar events, AI-note templates,
 * an empty coin wallet (coins come only from a paid order) and an order of 1200 coins prepared for ann.
 */
package noteserver;

import static noteserver.NoteServer.l;
import static noteserver.NoteServer.s;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class Seed {
    private Seed() {
    }

    static void plant(NoteServer server) {
        Accounts accounts = server.accounts;
        JsonObject ann = accounts.create(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD, "Ann Example", "en");
        JsonObject ben = accounts.create("ben@example.org", "meeting42", "Ben Example", "en");
        long annId = l(ann, "id");

        Workspaces workspaces = server.workspaces;
        JsonObject ws = workspaces.create(annId, "Ann's notes", "", 1);
        long wsId = l(ws, "id");
        workspaces.join(wsId, l(ben, "id"), Workspaces.ROLE_MEMBER);
        workspaces.create(l(ben, "id"), "Ben's notes", "", 1);

        Documents documents = server.documents;
        JsonObject meetings = documents.addFolder(wsId, annId, Documents.ROOT, "Meetings");
        JsonObject interviews = documents.addFolder(wsId, annId, Documents.ROOT, "Interviews");
        documents.addFolder(wsId, annId, l(meetings, "id"), "2024");

        JsonObject sync = recorded(documents, wsId, annId, Documents.ROOT, Documents.TYPE_MIC, "Weekly sync", 42, 1);
        recorded(documents, wsId, l(ben, "id"), l(interviews, "id"), Documents.TYPE_UPLOAD, "Customer interview.wav", 30, 2);
        JsonObject bot = recorded(documents, wsId, annId, l(meetings, "id"), Documents.TYPE_MEETING, "Design review", 24, 3);
        bot.addProperty("meeting_url", "https://meet.example.org/design-review");
        bot.addProperty("bot_name", "Notetaker");

        List<JsonObject> paragraphs = documents.paragraphs(sync);
        JsonObject first = paragraphs.get(0);
        JsonObject comment = documents.comment(sync, ben, "Can we keep this part for the minutes?");
        first.addProperty("text", "<span comment-ids=\"" + l(comment, "id") + "\">" + s(first, "text") + "</span>");
        documents.bookmark(sync, annId, 1, l(paragraphs.get(1), "offset"), "");

        long day = 24 * 3600 * 1000L;
        long tomorrow = (System.currentTimeMillis() / day + 1) * day;
        workspaces.addEvent(annId, "Weekly sync", tomorrow + 9 * 3600 * 1000L, 30, "https://meet.example.org/weekly-sync");
        workspaces.addEvent(annId, "Design review", tomorrow + day + 14 * 3600 * 1000L, 60, "https://meet.example.org/design-review");
        workspaces.addEvent(annId, "Customer call", tomorrow + 6 * day + 16 * 3600 * 1000L, 45, "https://zoom.example.org/j/4242");

        documents.template(0, 0, "Meeting minutes", "What was discussed, in order, with who spoke.");
        documents.template(0, 0, "Summary", "The main topics of the recording.");
        documents.template(0, 0, "Action items", "Who does what next.");
        documents.template(wsId, annId, "Interview notes", "The answers of each speaker, with their times.");
        server.wallet.prepare(annId, 1200, 8.99);

    }

    /** A finished recording: synthesized audio, transcribed by the stand-in. */
    private static JsonObject recorded(Documents documents, long wsId, long userId, long dir, int type, String title, int seconds, long seed) {
        JsonObject doc = documents.addDocument(wsId, userId, dir, type, title, Arrays.asList("en-US"));
        byte[] pcm = Speech.synth(seconds, seed);
        documents.transcribeFile(doc, title, Speech.wav(pcm, pcm.length, Speech.RATE), seconds * 1000L);
        return doc;
    }
}
