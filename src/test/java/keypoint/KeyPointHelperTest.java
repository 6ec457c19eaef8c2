/*
 * Feeds KeyPointHelper JSON text frames, each with an event name and data, and records through
 * Screen what it tells the live screen. The first test covers adding, replacing and removing
 * paragraphs, a bad frame, the end of loading and the end of the recording. The second places key
 * points, given as mm:ss times, on paragraphs by offset and labels them from the bookmark list
 * stored in MMKV.
 */
package keypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.noteai.ui.transcription.detail.domains.Paragraph;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The live paragraphs of a recording, read from the document websocket's text frames, and the key points. */
@RunWith(RobolectricTestRunner.class)
public class KeyPointHelperTest {

    /** Records what the live screen is told, in order. */
    private static final class Screen implements KeyPointHelper.RecordControlView {
        /**
         * calls keeps every notification in order as text; rows mirrors the list the screen would
         * show.
         */
        final List<String> calls = new ArrayList<>();
        final List<Paragraph> rows = new ArrayList<>();

        public void onRecordStop(boolean confirm, boolean autoEnd) { calls.add("stop " + confirm + " " + autoEnd); }
        /**
         * Replaces the matching row in place; the paragraph must match one already in rows, since
         * indexOf otherwise gives -1 and set throws.
         */
        public void onParagraphUpdated(Paragraph p) { calls.add("update " + p.getId() + " " + p.getContent()); rows.set(rows.indexOf(p), p); }
        public void onParagraphPending(Paragraph p) { calls.add("add " + p.getId() + " " + p.getContent()); rows.add(p); }
        public void onParagraphRemoved(Paragraph p) { calls.add("remove " + p.getId()); rows.remove(p); }
        public void onParagraphsLoaded(List<Paragraph> paragraphs) { }
        public void showLoadingDialog() { calls.add("loading"); }
        public void hideLoadingDialog() { calls.add("loaded"); }
    }

    /**
     * Builds a paragraph frame with a fixed duration of 2000 and speaker 1; text is put in
     * unescaped, so it must hold no quotes.
     */
    private static String paragraph(String event, long id, long offset, String text) {
        return "{\"event\":\"" + event + "\",\"data\":{\"paragraph_id\":" + id + ",\"offset\":" + offset
                + ",\"duration\":2000,\"speaker\":\"1\",\"text\":\"" + text + "\"}}";
    }

    @Test
    public void framesAddReplaceAndRemoveParagraphsAndEndTheRecording() {
        Screen screen = new Screen();
        KeyPointHelper helper = new KeyPointHelper(screen);
        Paragraph old = new Paragraph();
        old.setId(7);
        screen.rows.add(old);
        // Paragraph 7 is known from history, so a later update for it replaces it instead of
        // adding it.
        helper.setLoaded(Collections.singletonList(old));

        helper.addText(paragraph("paragraph.pending", 8, 4000, "hel"));
        // A second pending frame for id 8 is reported as an update, not as a second row.
        helper.addText(paragraph("paragraph.pending", 8, 4000, "hello"));
        helper.addText(paragraph("paragraph.update", 7, 0, "from history"));
        // An update for an id not yet seen is reported as an add.
        helper.addText(paragraph("paragraph.update", 9, 6000, "complete at once"));
        helper.addText("{\"event\":\"paragraph.delete\",\"data\":{\"paragraph_id\":9}}");
        // A frame that is not JSON produces no call.
        helper.addText("not json");
        // Ends loading, which the screen sees as hideLoadingDialog.
        helper.addText("{\"event\":\"document.update\",\"data\":{\"partial_process\":false}}");
        helper.addText("{\"event\":\"record.stop\",\"data\":{\"confirm\":true,\"auto_end\":true}}");

        assertEquals(List.of("add 8 hel", "update 8 hello", "update 7 from history", "add 9 complete at once",
                "remove 9", "loaded", "stop true true"), screen.calls);
        // Rows left are 7 and 8, and 8 holds its latest text.
        assertEquals(2, screen.rows.size());
        assertEquals("hello", screen.rows.get(1).getContent());
    }

    @Test
    public void aKeyPointMarksTheParagraphAtItsTimeWithTheDefaultLabel() {
        MMKV.initialize(RuntimeEnvironment.getApplication(), null);
        // Stores one bookmark label, and its title is what key points get.
        MMKV.defaultMMKV().encode("book_mark_list", "[{\"id\":3,\"title\":\"Important\",\"color\":\"#FF0000\"}]");
        Screen screen = new Screen();
        KeyPointHelper helper = new KeyPointHelper(screen);

        // 00:01 is 1000 ms; it is made before any paragraph exists and still ends up on paragraph
        // 1, which starts at 0.
        helper.add("00:01");
        helper.addText(paragraph("paragraph.pending", 1, 0, "first"));
        helper.addText(paragraph("paragraph.pending", 2, 60000, "second"));
        // 01:05 is 65000 ms and lands on paragraph 2, which starts at 60000, even though that
        // paragraph's 2000 ms run ends at 62000; not a time leaves paragraph 1 with its single
        // bookmark.
        helper.add("01:05");
        helper.add("not a time");

        Paragraph first = screen.rows.get(0);
        Paragraph second = screen.rows.get(1);
        assertEquals(1, first.getBookmarks().size());
        assertEquals(1000, first.getBookmarks().get(0).getOffset());
        assertEquals(65000, second.getBookmarks().get(0).getOffset());
        assertEquals("Important", second.getBookmarks().get(0).getTitle());
        // Marking paragraph 2 is reported to the screen as an update.
        assertTrue(screen.calls.get(screen.calls.size() - 1).startsWith("update 2"));

        helper.addText(paragraph("paragraph.update", 2, 60000, "second, final"));
        // A later update frame for paragraph 2 keeps its one bookmark.
        assertEquals(1, screen.rows.get(1).getBookmarks().size());
    }
}
