/*
 * Drives the whole app through AppDriver against a NoteServer started once for the class. Each
 * test signs in with the seeded account, taps through the real screens and uses driver.follow to
 * get the activity the last screen started. Before each test the session is cleared and the server
 * is made ready for a recording. After each test the driver is finished and every MinimizedWindow
 * field shown here is set back to null, because that singleton outlives a single test.
 * openTranscript and the text helpers are shared by the template and picture tests.
 */
package com.app.noteai.ui.transcription;

import static com.app.noteai.ui.tab.AppDriver.tapRow;
import static com.app.noteai.ui.tab.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.noteai.ui.tab.AppDriver;
import com.app.noteai.ui.tab.MainTabActivity;
import com.app.noteai.ui.tab.file.domains.Document;
import com.app.noteai.ui.transcription.ainote.AINotesActivity;
import com.app.noteai.ui.transcription.ainote.detail.AiNoteDetailActivity;
import com.app.noteai.ui.transcription.detail.TranscriptionDetailActivity;
import com.app.noteai.ui.transcription.detail.domains.Paragraph;
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity;
import com.app.noteai.ui.transcription.photo.PhotoPreviewActivity;
import com.votars.transcribe.R;

import java.util.ArrayList;
import java.util.Arrays;

import maintab.MinimizedWindow;
import noteconsole.EarlyProviders;
import noteserver.NoteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.speaker.ParagraphAdapter;
import user.UserSession;

/** Minimizing and resuming a live recording, the AI-note templates and the photo preview, through the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarlyProviders.class)
public class TranscriptionMoreJobsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own driver, while the
     * server below is shared.
     */
    private final AppDriver driver = new AppDriver();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static so that the one server started in startServer serves every test in the class.
     */
    private static NoteServer server;

    @BeforeClass
    public static void startServer() {
        server = NoteServer.start();
    }

    @Before
    public void seed() {
        // Its return value is not kept; readyToRecord below works on the server saved by
        // startServer.
        NoteServer.start();
        // Clears any signed-in user left by the last test, so mainTabs signs in again from
        // scratch.
        UserSession.get().clearSession();
        AppDriver.readyToRecord(server);
    }

    @After
    public void destroy() {
        driver.finish();
        // MinimizedWindow.INSTANCE holds the minimized recording's document, views, icons and
        // presenter; clearing them keeps a bar left by one test out of the next.
        MinimizedWindow.INSTANCE.setDocument(null);
        MinimizedWindow.INSTANCE.setWindowView(null);
        MinimizedWindow.INSTANCE.setStartIcon(null);
        MinimizedWindow.INSTANCE.setEndIcon(null);
        MinimizedWindow.INSTANCE.setPresenter(null);
    }

    /** Back on the live screen leaves the recording in the tabs' bar; tapping the bar reopens the same recording. */
    @Test
    public void backMinimizesTheRecordingAndTheBarResumesIt() {
        MainTabActivity tabs = driver.mainTabs(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        tabs.findViewById(R.id.btn_add).performClick();
        // waitUntil keeps polling until the add dialog exists and contains the start-record
        // option, and only then is that option tapped.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_start_record) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_start_record).performClick();
        // Starting a recording launches the live screen from the tabs; follow returns that started
        // activity.
        InstantTranscriptionActivity live = (InstantTranscriptionActivity) driver.follow(tabs);

        // Back does not end the recording: the tabs then show the mini bar in place of the
        // quick-record button.
        live.onBackPressed();
        View bar = tabs.findViewById(R.id.mini_record_container);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.iv_quick_record).getVisibility());
        bar.performClick();

        // The bar reopens the live screen with the minimize flag set and the same document id, so
        // the first recording is resumed rather than a new one made.
        InstantTranscriptionActivity resumed = (InstantTranscriptionActivity) driver.follow(tabs);
        assertTrue(resumed.getFromMinimize());
        assertEquals(live.document.getId(), resumed.document.getId());
        // The bar hides only once the resumed screen has taken over, so this waits instead of
        // asserting at once; the quick-record button then comes back.
        waitUntil(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.iv_quick_record).getVisibility());
    }

    /** The templates come from the server (general, then the workspace's); the one picked makes the note. */
    @Test
    public void aPickedTemplateMakesTheNote() {
        // The Document that the detail screen was started with, under KEY_DOCUMENT, is passed on
        // to the templates screen under DOCUMENT.
        Document document = openTranscript("Design review").getIntent().getParcelableExtra("KEY_DOCUMENT");
        Activity notes = driver.start(AINotesActivity.class, new Intent(app, AINotesActivity.class).putExtra("DOCUMENT", document));
        RecyclerView list = notes.findViewById(R.id.recycler_view);
        // Four rows is what the server sends, the general and workspace lists together; waiting
        // also covers the list arriving over the network.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // tapRow taps the row whose text is Summary, which starts the note screen for that
        // template.
        tapRow(list, "Summary");

        Activity note = driver.follow(notes);
        assertTrue(note instanceof AiNoteDetailActivity);
        // The server builds the note from both the template and the document, so both names
        // appear; text gathers every TextView on the screen.
        waitUntil(() -> text(note).contains("Summary: Design review"));
    }

    /** A paragraph's picture opens the preview; deleting it there takes it off the paragraph. */
    @Test
    public void aParagraphsPictureOpensThePreviewWhereItIsDeleted() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Takes the adapter's own Paragraph object, so the check at the end sees any change the
        // preview makes to it.
        Paragraph first = ((ParagraphAdapter) rows.getAdapter()).getItems().get(0);
        String picture = server.baseUrl() + "/files/whiteboard.png";
        // Gives the first paragraph two pictures served by the test server; the whiteboard one is
        // second.
        first.setImages(new ArrayList<>(Arrays.asList(server.baseUrl() + "/files/slide.png", picture)));
        // Rebinds row 0 so its nested image list shows both pictures; the wait holds until that
        // list has two children, and the tap then hits the second one, the whiteboard.
        rows.getAdapter().notifyItemChanged(0);
        waitUntil(() -> ((RecyclerView) rows.getChildAt(0).findViewById(R.id.images_container).findViewById(R.id.recycler_view)).getChildCount() == 2);
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.images_container).findViewById(R.id.recycler_view)).getChildAt(1).performClick();

        Activity preview = driver.follow(detail);
        assertTrue(preview instanceof PhotoPreviewActivity);
        // Deleting asks for confirmation in an AlertDialog; its positive button confirms.
        preview.findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passes only once the preview has closed and the paragraph keeps just the slide picture,
        // so exactly the tapped picture was removed.
        waitUntil(() -> preview.isFinishing() && !first.getImages().contains(picture) && first.getImages().size() == 1);
    }

    /**
     * Signs in afresh, waits for the title to appear anywhere in the tabs' text, taps that row and
     * returns the transcript detail screen it opens.
     */
    private TranscriptionDetailActivity openTranscript(String title) {
        MainTabActivity tabs = driver.mainTabs(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        waitUntil(() -> text(tabs).contains(title));
        tapRow(tabs.getWindow().getDecorView(), title);
        return (TranscriptionDetailActivity) driver.follow(tabs);
    }

    private static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /**
     * Flattens a view tree depth first: a TextView gives its text, a ViewGroup gives each child's
     * text followed by a newline, and any other view gives an empty string. For a layout holding
     * TextViews a and b the result is a, newline, b, newline, so contains finds text on any nested
     * view.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(text(((android.view.ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
