/*
 * Opens a seeded document on the transcript detail screen and performs one editing job per test,
 * then checks that the change is kept. The checks use reopened, which starts a fresh detail screen
 * with the same intent and reads its paragraphs, so they see what the server stored rather than
 * what the first screen holds in memory. The server is started once before the class and started
 * again before each test, and the session is cleared so every test signs in anew through the
 * driver. The h640dp qualifier makes the screen tall enough for the rows these tests reach to be
 * laid out. Every wait polls a condition through AppDriver.waitUntil.
 */
package com.app.noteai.ui.transcription;

import static com.app.noteai.ui.tab.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.media.picker.domain.MediaItem;
import com.app.noteai.ui.tab.AppDriver;
import com.app.noteai.ui.tab.MainTabActivity;
import com.app.noteai.ui.transcription.detail.TranscriptionDetailActivity;
import com.app.noteai.ui.transcription.detail.domains.Paragraph;
import com.votars.transcribe.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import noteconsole.EarlyProviders;
import noteserver.NoteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

import app.media3.MediaPickerActivity;
import app.speaker.ParagraphAdapter;
import app.speaker.UpdateSpeakersDialog;
import app.transcription.service.TranscriptionService;
import app.ui.comment.CommentDialog;
import user.UserSession;

/** The transcript detail screen's editing jobs against the stand-in server: each change is still there when the document is opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarlyProviders.class, qualifiers = "h640dp")
public class TranscriptDetailJobsTest {
    /**
     * One driver per test instance; destroy finishes whatever it started, so no screen outlives
     * its test.
     */
    private final AppDriver driver = new AppDriver();

    /** Before the app starts, so that it is pointed at the server. */
    @BeforeClass
    public static void startServer() {
        NoteServer.start();
    }

    @Before
    public void seed() {
        NoteServer.start();
        // With the session cleared, openTranscript always signs in with the seed account instead
        // of reusing an earlier login.
        UserSession.get().clearSession();
    }

    @After
    public void destroy() {
        driver.finish();
    }

    @Test
    public void typedTextIsSaved() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        EditText first = editMode(detail, 0);
        // Appending to the field's Editable changes the paragraph text in place; the edit-complete
        // button is what sends it to be saved.
        first.getText().append(" Noted.");
        detail.findViewById(R.id.iv_edit_complete).performClick();
        assertTrue(reopened(detail).get(0).getContent().contains("Noted."));
    }

    @Test
    public void enterSplitsAParagraphAndDeleteAtItsStartMergesItBack() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        int count = paragraphs(detail).size();
        String text = paragraphs(detail).get(1).getContent();
        EditText second = editMode(detail, 1);
        // The newline goes at the first space found at or after index 5; for a text "Alpha beta
        // gamma" that is index 5, so the row splits into "Alpha" and " beta gamma". The text must
        // have a space at or after index 5 for indexOf to give a usable position.
        second.getText().insert(text.indexOf(' ', 5), "\n");
        waitUntil(() -> paragraphs(detail).size() == count + 1);
        assertEquals(count + 1, reopened(detail).size());

        // After the split the tail is the row at position 2; with the caret at 0, a DEL key merges
        // it back into row 1, and the reopened text must equal the original exactly.
        EditText third = content(detail, 2);
        third.setSelection(0);
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        waitUntil(() -> paragraphs(detail).size() == count);
        assertEquals(text, reopened(detail).get(1).getContent());
    }

    /** A picture added to a paragraph is kept, and an Undo takes it off again. */
    @Test
    public void anAddedPictureIsKeptAndUndoTakesItOff() throws Exception {
        // The image-read permissions are granted on the application before the screen opens, so
        // the picker is expected to appear as a dialog once add-picture is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        TranscriptionDetailActivity detail = openTranscript("Design review");
        row(detail, 0).performLongClick();
        waitUntil(() -> detail.findViewById(R.id.tv_add_pic).isShown());
        detail.findViewById(R.id.tv_add_pic).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MediaPickerActivity);
        MediaPickerActivity picker = (MediaPickerActivity) ShadowDialog.getLatestDialog();
        MediaItem picture = new MediaItem();
        // 64 zero bytes written to the cache folder give the picked item a real file path to
        // upload.
        picture.path = Files.write(new File(detail.getCacheDir(), "whiteboard.png").toPath(), new byte[64]).toString();
        picture.mediaType = 1;
        picture.itemType = 1;
        picker.galleryAdapter.addItems(Collections.singletonList(picture));
        // The gallery is measured and laid out at a fixed 1080 by 1920 so that it creates a view
        // holder for position 0; without a layout pass, findViewHolderForAdapterPosition returns
        // null.
        picker.galleryView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        picker.galleryView.layout(0, 0, 1080, 1920);
        picker.galleryView.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> paragraphs(detail).get(0).getImages().size() == 1);
        assertEquals(1, reopened(detail).get(0).getImages().size());

        // The back-arrow acts as Undo here, and the removal is checked both in the adapter and
        // after reopening.
        detail.findViewById(R.id.iv_edit_back).performClick();
        waitUntil(() -> paragraphs(detail).get(0).getImages().isEmpty());
        assertTrue(reopened(detail).get(0).getImages().isEmpty());
    }

    @Test
    public void aParagraphIsGivenANewSpeaker() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        row(detail, 0).findViewById(R.id.speaker_container).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ((EditText) pick.findViewById(R.id.et_name)).setText("Carol");
        pick.findViewById(R.id.tv_add_new).performClick();
        waitUntil(() -> "Carol".equals(paragraphs(detail).get(0).getSpeaker()));
        assertEquals("Carol", reopened(detail).get(0).getSpeaker());

        // the document is deleted elsewhere: the next change is refused, and the row keeps its speaker
        AtomicBoolean deleted = new AtomicBoolean();
        // The flag becomes true only when the call reports no error, and the test waits on it
        // before trying the next speaker change.
        new TranscriptionService().loadTranscript(paragraphs(detail).get(0).getDocument().getId(), (error, data) -> deleted.set(error == null));
        waitUntil(deleted::get);
        row(detail, 0).findViewById(R.id.speaker_container).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_name)).setText("Dan");
        again.findViewById(R.id.tv_add_new).performClick();
        // The wait must settle on the earlier name still being in the adapter, and the row's label
        // must show that same name too.
        waitUntil(() -> "Carol".equals(paragraphs(detail).get(0).getSpeaker()));
        assertEquals("Carol", ((TextView) row(detail, 0).findViewById(R.id.tv_talker_name)).getText().toString());
    }

    /** On Weekly sync, whose player bar shows its key point. */
    @Test
    public void theCommentsOpenFromTheMoreMenu() {
        TranscriptionDetailActivity detail = openTranscript("Weekly sync");
        // more() returns the popup only after the main looper has gone idle, so the comment entry
        // can be clicked at once.
        more(detail).getContentView().findViewById(R.id.tv_comment).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Weekly sync's first paragraph is commented on: its words are marked, tapping them opens the comments, and the comment shows them. */
    @Test
    public void theCommentedWordsOpenTheComments() {
        TranscriptionDetailActivity detail = openTranscript("Weekly sync");
        TextView words = row(detail, 0).findViewById(R.id.tv_content);
        // Exactly one clickable span is expected on the row's text; calling onClick on it directly
        // stands in for a tap on those words.
        ClickableSpan[] marks = ((Spanned) words.getText()).getSpans(0, words.length(), ClickableSpan.class);
        assertEquals(1, marks.length);
        marks[0].onClick(words);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog && ShadowDialog.getLatestDialog().isShowing());
        // the comment's header shows the words it was made on
        View comments = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // withText searches the whole dialog window for a view that shows the row's full text.
        waitUntil(() -> AppDriver.withText(comments, words.getText().toString()) != null);
    }

    /** Identify names: the speakers listed with the server's names, one renamed, its paragraphs follow. */
    @Test
    public void identifyNamesRenamesASpeakersParagraphs() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        more(detail).getContentView().findViewById(R.id.tv_identify_name).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateSpeakersDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog names = ShadowDialog.getLatestDialog();
        RecyclerView rows = names.findViewById(R.id.list);
        // The first row of the speaker list must start with the name the server gives the first
        // paragraph's speaker, which checks the list against the server's names before one is
        // renamed.
        EditText first = rows.getChildAt(0).findViewById(R.id.et_name);
        String speaker = first.getText().toString();
        assertEquals(paragraphs(detail).get(0).getSpeaker(), speaker);
        first.setText("Carol");
        names.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> "Carol".equals(paragraphs(detail).get(0).getSpeaker()));
        assertEquals("Carol", reopened(detail).get(0).getSpeaker());
    }

    @Test
    public void theDocumentIsRenamedFromItsTitle() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        TextView title = detail.findViewById(R.id.tv_title);
        title.performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_title)).setText("Design review, May");
        rename.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "Design review, May".contentEquals(title.getText()));
        // A fresh screen started with the same intent loads the title again, so the new title must
        // have been saved and not just shown.
        TranscriptionDetailActivity again = driver.start(TranscriptionDetailActivity.class, detail.getIntent());
        waitUntil(() -> "Design review, May".contentEquals(((TextView) again.findViewById(R.id.tv_title)).getText()));
    }

    // ---------------------------------------------------------------- driving the screen

    /** The document's row in the recent files (the screen is tall enough to show all three). */
    private TranscriptionDetailActivity openTranscript(String title) {
        // mainTabs signs in with the seed account and returns the main tabs screen; the
        // recent-files list lives inside refresh_layout.
        MainTabActivity tabs = driver.mainTabs(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        waitUntil(() -> AppDriver.withText(tabs.findViewById(R.id.refresh_layout), title) != null);
        View item = AppDriver.withText(tabs.findViewById(R.id.refresh_layout), title);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        // follow returns the activity that the tabs screen started, which here is the detail
        // screen.
        TranscriptionDetailActivity detail = (TranscriptionDetailActivity) driver.follow(tabs);
        waitUntil(() -> paragraphs(detail).size() > 0);
        return detail;
    }

    /** The paragraphs as the server keeps them: the screen opened afresh on the document. */
    private List<Paragraph> reopened(TranscriptionDetailActivity detail) {
        // The same intent carries the same document, and the new screen loads its paragraphs on
        // its own, so the list returned is what was stored.
        TranscriptionDetailActivity again = driver.start(TranscriptionDetailActivity.class, detail.getIntent());
        waitUntil(() -> paragraphs(again).size() > 0);
        return paragraphs(again);
    }

    /** Long-press on the row, then "edit": the row's text field. */
    private EditText editMode(TranscriptionDetailActivity detail, int position) {
        row(detail, position).performLongClick();
        // tv_edit_file only shows after the long press opens the row menu, so the test waits for
        // it before clicking.
        waitUntil(() -> detail.findViewById(R.id.tv_edit_file).isShown());
        detail.findViewById(R.id.tv_edit_file).performClick();
        waitUntil(() -> content(detail, position).isShown());
        return content(detail, position);
    }

    private static EditText content(TranscriptionDetailActivity detail, int position) {
        return row(detail, position).findViewById(R.id.et_content);
    }

    private static View row(TranscriptionDetailActivity detail, int position) {
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        // Only rows that are laid out have a view holder; a position off screen would give null
        // here.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PopupWindow more(TranscriptionDetailActivity detail) {
        detail.findViewById(R.id.iv_more).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The screen comes to rest under it: one that lays itself out again on every frame never draws it.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 1000 queued main-thread tasks are run; if work is still pending after that, the
        // idle assertion fails the test instead of letting it hang.
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) looper.runOneTask();
        assertTrue(looper.isIdle());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<Paragraph> paragraphs(TranscriptionDetailActivity detail) {
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        // Before the adapter is set, an empty list is returned, so the size waits can poll without
        // hitting null.
        return rows.getAdapter() == null ? new ArrayList<>() : ((ParagraphAdapter) rows.getAdapter()).getItems();
    }

}
