/*
 * Runs each transcript edit command through UndoManager and checks text, timing, list membership
 * and speakers, both after applying and after reverting. The commands change, in place, the
 * Paragraph objects and the list passed to them, so the tests assert on those same objects.
 * UndoManager keeps its undo and redo stacks in static fields, and clearHistory empties them after
 * every test so no command carries over.
 */
package app.transcription.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.text.SpannableStringBuilder;

import com.app.noteai.ui.tab.file.domains.Document;
import com.app.noteai.ui.transcription.detail.domains.Paragraph;
import com.app.noteai.ui.transcription.detail.domains.ReplaceNamePair;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The transcript's undoable edits as UndoManager runs them: execute applies a command through
 * undo(), the undo button reverts it through redo().
 */
@RunWith(RobolectricTestRunner.class)
public class EditCommandsTest {

    /**
     * Builds a paragraph from an id, a start offset and a duration in milliseconds, and its text.
     */
    private static Paragraph paragraph(long id, long offset, long duration, String text) {
        Paragraph p = new Paragraph();
        p.setId(id);
        p.setOffset(offset);
        p.setDuration(duration);
        p.setContent(text);
        return p;
    }

    @After
    public void clearHistory() {
        UndoManager.undoStack.clear();
        UndoManager.redoStack.clear();
    }

    @Test
    public void splitAndMergeAreUndoneAndRedone() {
        // Only id and duration are read from this JSON; the split command is handed the document.
        Document document = new Gson().fromJson("{\"id\":7,\"duration\":20000}", Document.class);
        Paragraph first = paragraph(1, 0, 10000, "Hello world");
        Paragraph second = paragraph(2, 10000, 5000, "Bye");
        ArrayList<Paragraph> list = new ArrayList<>(Arrays.asList(first, second));

        // Enter after "Hello ": the text and the time are cut in proportion, 6 of 11 characters.
        SplitParagraphCommand split = new SplitParagraphCommand(document, list, first, 6);
        UndoManager.execute(split);
        // execute leaves the command on top of the undo stack.
        assertSame(split, UndoManager.undoStack.peek());
        assertEquals(3, list.size());
        assertEquals("Hello ", first.getContent());
        assertEquals("world", list.get(1).getContent());
        // The time split is 10000 × 6 / 11 = 5454.5, kept as 5454 for the first part; the new
        // paragraph starts at 0 + 5454 and lasts the remaining 10000 − 5454 = 4546.
        assertEquals(5454, first.getDuration());
        assertEquals(5454, list.get(1).getOffset());
        assertEquals(4546, list.get(1).getDuration());

        split.redo();
        // Reverting removes the inserted paragraph and restores the first paragraph's text and
        // duration.
        assertEquals(Arrays.asList(first, second), list);
        assertEquals("Hello world", first.getContent());
        assertEquals(10000, first.getDuration());

        // Delete at the start of the second paragraph joins it to the first, up to its end time.
        MergeParagraphCommand merge = new MergeParagraphCommand(document.getId(), second, list);
        UndoManager.execute(merge);
        assertEquals(Arrays.asList(first), list);
        assertEquals("Hello worldBye", first.getContent());
        // The merged paragraph runs to the end of the second one: 10000 + 5000 − 0 = 15000.
        assertEquals(15000, first.getDuration());

        merge.redo();
        assertEquals(Arrays.asList(first, second), list);
        assertEquals("Hello world", first.getContent());
        assertEquals(10000, first.getDuration());
        // undo() applies the merge again after it was reverted.
        merge.undo();
        assertEquals("Hello worldBye", first.getContent());
    }

    @Test
    public void replaceAllAndReplaceOneAreUndoneAndRedone() {
        Paragraph a = paragraph(1, 0, 1000, "the cat and the dog");
        Paragraph b = paragraph(2, 1000, 1000, "no match here");
        Paragraph c = paragraph(3, 2000, 1000, "then the end");
        ArrayList<Paragraph> list = new ArrayList<>(Arrays.asList(a, b, c));
        // highlightKeyword records each match of the keyword, including matches inside longer
        // words.
        for (Paragraph p : list) p.highlightKeyword("the");
        assertEquals(2, a.getKeywordIndexList().size());
        assertEquals(0, b.getKeywordIndexList().size());
        // "then the end" has two matches: inside "then" and the word "the".
        assertEquals(2, c.getKeywordIndexList().size());

        // Replaces every match in every paragraph of the list.
        ReplaceKeywordCommand all = new ReplaceKeywordCommand(7, list, "the", "a");
        UndoManager.execute(all);
        assertEquals("a cat and a dog", a.getContent());
        assertEquals("no match here", b.getContent());
        // The match inside "then" is replaced as well, giving "an".
        assertEquals("an a end", c.getContent());
        all.redo();
        assertEquals("the cat and the dog", a.getContent());
        assertEquals("then the end", c.getContent());

        // Only the selected match, the second "the", is replaced; the matches are searched again.
        a.highlightKeyword("the");
        // Entry 1 of the index list is the second recorded match in a, the second "the".
        ReplaceKeywordAtCommand one = new ReplaceKeywordAtCommand(7, a, a.getKeywordIndexList().get(1), "the", "a");
        UndoManager.execute(one);
        assertEquals("the cat and a dog", a.getContent());
        // After the replacement the matches are searched again, which leaves only the first "the".
        assertEquals(1, a.getKeywordIndexList().size());
        one.redo();
        assertEquals("the cat and the dog", a.getContent());
    }

    @Test
    public void aRenameAndItsUndoLeaveOtherSpeakersAsTheyAre() {
        Paragraph a = paragraph(1, 0, 1000, "Hello");
        Paragraph b = paragraph(2, 1000, 1000, "Hi");
        a.setSpeaker("Speaker 1");
        b.setSpeaker("Speaker 2");
        ArrayList<Paragraph> list = new ArrayList<>(Arrays.asList(a, b));
        // Renames only the paragraphs whose speaker is "Speaker 1".
        ReplaceNamesCommand rename = new ReplaceNamesCommand(7, list, Arrays.asList(new ReplaceNamePair("Speaker 1", "Carol")));
        UndoManager.execute(rename);
        assertEquals("Carol", a.getSpeaker());
        assertEquals("Speaker 2", b.getSpeaker());
        // b is given a speaker of its own after the rename; undoing the rename leaves it
        b.setSpeaker("Dan");
        rename.redo();
        // Reverting restores only the paragraph the rename changed, so the speaker set on b
        // afterwards stays.
        assertEquals("Speaker 1", a.getSpeaker());
        assertEquals("Dan", b.getSpeaker());
    }

    @Test
    public void aTypedEditKeepsACharacterBeyondTheBasicRangeWhole() {
        Paragraph d = paragraph(4, 3000, 1000, "the smile");
        // The typed text ends with one character stored as a surrogate pair of two chars.
        d.setSpannableContent(new SpannableStringBuilder("a smile \uD83D\uDE00"));
        // The command copies the spannable text into the content; the assertion checks that the
        // pair arrives unsplit.
        UndoManager.execute(new EditParagraphTextCommand(7, d));
        assertEquals("a smile \uD83D\uDE00", d.getContent());
    }
}
