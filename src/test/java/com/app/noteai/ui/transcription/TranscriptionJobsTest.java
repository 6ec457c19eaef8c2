/*
 * Drives the app's ways of creating a transcript and its work on a seeded transcript. A tap on the
 * main tabs' add button opens a method dialog, which leads to microphone recording, a meeting bot
 * or a picked file; the other tests cover the player, search and replace, key points, translation
 * and both AI screens. The server reference kept in the static field is passed to
 * AppDriver.readyToRecord before each test, after the session is cleared. Live recording gets its
 * sound from VOICE through ShadowAudioRecord, and its service is built and bound by hand so the
 * screen gets a binder. Most checks wait on views or adapter items, because results arrive from
 * the server asynchronously.
 */
package com.app.noteai.ui.transcription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.app.noteai.ui.tab.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.noteai.ui.tab.AppDriver;
import com.app.noteai.ui.tab.MainTabActivity;
import com.app.noteai.ui.tab.file.domains.Document;
import com.app.noteai.ui.transcription.detail.TranscriptionDetailActivity;
import com.app.noteai.ui.web.MainBrowserActivity;
import com.app.noteai.ui.transcription.detail.assist.AIAssistActivity;
import com.app.noteai.ui.transcription.detail.domains.Paragraph;
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity;
import com.app.noteai.ui.transcription.instant.InstantTranscriptionService;
import com.votars.transcribe.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import noteconsole.EarlyProviders;
import noteserver.NoteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import com.app.noteai.ui.widgets.AudioPlayProgressView;
import app.speaker.ParagraphAdapter;
import app.ui.countdown.UpgradeFeaturesDialog;
import user.UserSession;

/** The transcription jobs through the app against the stand-in server: create, live, detail, AI. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarlyProviders.class)
public class TranscriptionJobsTest {
    private final AppDriver driver = new AppDriver();
    /**
     * The application object is used to build the service intent and to reach its Robolectric
     * shadow for binding.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static NoteServer server;

    /** Before the app starts, so that it is pointed at the server. */
    @BeforeClass
    public static void startServer() {
        server = NoteServer.start();
    }

    @Before
    public void seed() {
        NoteServer.start();
        UserSession.get().clearSession();
        // This comes after the session is cleared, so it runs for a signed-out app before each
        // test signs in.
        AppDriver.readyToRecord(server);
    }

    @After
    public void destroy() {
        driver.finish();
    }

    @Test
    public void micRecordingCreatesADocumentAndOpensTheLiveScreen() {
        MainTabActivity tabs = driver.mainTabs(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        Dialog method = methodDialog(tabs);
        method.findViewById(R.id.tv_start_record).performClick();

        InstantTranscriptionActivity live = (InstantTranscriptionActivity) driver.follow(tabs);
        assertFalse(live.getReadOnly());
        // A microphone recording is not read-only, and the document it creates carries type 2.
        assertEquals(2, live.document.getType());
        waitUntil(() -> !method.isShowing());
    }

    /** Speech for the first 1.2 s, then quiet; read at the pace a microphone gives it. */
    private static final ShadowAudioRecord.AudioRecordSource VOICE = new ShadowAudioRecord.AudioRecordSource() {
        // This is a running count of the bytes produced across all reads, so the sine wave
        // continues between calls and the quiet part begins at the same point however the reads
        // are sized.
        private long read;

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // Samples are written as 16-bit pairs; the bound i + 1 < offset + size stops before an
            // odd trailing byte, and read advances two bytes per sample.
            for (int i = offset; i + 1 < offset + size; i += 2, read += 2) {
                long sample = read / 2;
                // 19200 samples at 16000 per second is 1.2 s of speech, a 220 Hz sine at amplitude
                // 9000, which stays within the short range; after that every sample is 0.
                short v = sample < 19200 ? (short) (9000 * Math.sin(2 * Math.PI * 220 * sample / 16000.0)) : 0;
                // The low byte is written first, so each sample is little-endian.
                data[i] = (byte) v;
                data[i + 1] = (byte) (v >> 8);
            }
            try {
                // 16000 samples per second at 2 bytes each is 32 bytes per millisecond, so a read
                // of 3200 bytes sleeps 100 ms, the time a microphone would take to fill it.
                Thread.sleep(size / 32);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    };

    @Test
    public void liveRecordingStreamsParagraphsAndStoppingNamesItAndOpensTheTranscript() {
        // The source is set before recording starts so the service reads from VOICE from its first
        // sample.
        ShadowAudioRecord.setSource(VOICE);
        MainTabActivity tabs = driver.mainTabs(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        methodDialog(tabs).findViewById(R.id.tv_start_record).performClick();
        // peekNextStartedActivity leaves the intent queued, so follow can still take that screen
        // afterwards.
        waitUntil(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        // The service, started with the screen's document as Android would start it before the screen binds to it.
        Intent screen = shadowOf(tabs).peekNextStartedActivity();
        // The service gets the extras from the screen's intent and is created and then started
        // with flags 0 and start id 1.
        ServiceController<InstantTranscriptionService> recorder = Robolectric.buildService(InstantTranscriptionService.class,
                new Intent(app, InstantTranscriptionService.class).putExtras(screen)).create().startCommand(0, 1);
        // Registering the service's binder makes the screen's bindService call connect to this
        // same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, InstantTranscriptionService.class),
                recorder.get().onBind(null));
        InstantTranscriptionActivity live = (InstantTranscriptionActivity) driver.follow(tabs);

        RecyclerView rows = live.findViewById(R.id.rv_transcription);
        // The row grows with the server's text for its paragraph, up to the whole 1.2 s of speech.
        waitUntil(() -> text(rows).contains("1.2 s of audio"));
        live.findViewById(R.id.iv_stop_record).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_dir_name) != null);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_dir_name)).setText("Stand-up");
        rename.findViewById(R.id.tv_confirm).performClick();

        Activity detail = driver.follow(live);
        assertTrue(detail instanceof TranscriptionDetailActivity);
        waitUntil(() -> "Stand-up".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        // The recorder is destroyed at the end so the service does not keep recording after the
        // test.
        recorder.destroy();
    }

    @Test
    public void meetingBotIsSentToTheLinkAndTheLiveScreenOnlyWatches() {
        MainTabActivity tabs = driver.mainTabs(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        Dialog method = methodDialog(tabs);
        method.findViewById(R.id.rb_bot).performClick();
        // Idling the main looper lets the dialog apply the switch to bot mode before its fields
        // are used.
        shadowOf(Looper.getMainLooper()).idle();
        View start = method.findViewById(R.id.tv_start);
        ((EditText) method.findViewById(R.id.et_input)).setText("not a link");
        // Start stays disabled for text that is not a link and becomes enabled once a meeting
        // address is entered.
        assertFalse(start.isEnabled());
        ((EditText) method.findViewById(R.id.et_input)).setText("https://meet.google.com/abc-defg-hij");
        assertTrue(start.isEnabled());
        start.performClick();

        InstantTranscriptionActivity live = (InstantTranscriptionActivity) driver.follow(tabs);
        assertTrue(live.getReadOnly());
        // The live screen is read-only for a bot, and its document carries the address that was
        // typed.
        assertEquals("https://meet.google.com/abc-defg-hij", live.document.getMeetingURL());
    }

    @Test
    public void fileTranscriptionPicksAFileOfTheSupportedTypes() {
        MainTabActivity tabs = driver.mainTabs(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        Dialog method = methodDialog(tabs);
        method.findViewById(R.id.rb_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) method.findViewById(R.id.tv_support_hint)).getText().length() > 0);
        method.findViewById(R.id.btn_confirm).performClick();

        // getNextStartedActivityForResult takes the picker intent off the queue of started
        // activities.
        Intent pick = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The list must match exactly, in this order, including "audio/mpeg" appearing twice.
        assertEquals(Arrays.asList("audio/mpeg", "audio/mpeg", "audio/x-wav", "audio/aac", "video/mp4", "video/quicktime"),
                Arrays.asList(pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
    }

    /** The player bar plays the transcript's audio: the position runs while playing and stops on pause. */
    @Test
    public void transcriptPlaysAndPauses() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        View play = detail.findViewById(R.id.bottom_play_container).findViewById(R.id.iv_play);
        TextView time = ((AudioPlayProgressView) detail.findViewById(R.id.audio_progress_view)).getPositionLabel();
        play.performClick();
        // Play must show as selected and the position label must reach 00:02 before it is paused.
        waitUntil(() -> play.isSelected() && "00:02".contentEquals(time.getText()));
        play.performClick();
        assertFalse(play.isSelected());
        // Three seconds of looper time pass after the pause, and the label must still read 00:02,
        // which shows the position stopped moving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:02", time.getText().toString());
    }

    /** The search counts its matches and Next steps to the second; replace-all rewrites every paragraph, and undo puts the words back. */
    @Test
    public void searchCountsAndStepsThroughMatchesAndReplaceAllIsUndone() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        int count = paragraphs(detail).size();
        detail.findViewById(R.id.iv_search).performClick();
        ((EditText) detail.findViewById(R.id.et_search_key_word)).setText("audio");
        // The total after the slash is expected to equal the paragraph count, so the seeded
        // document has as many matches for "audio" as it has paragraphs.
        waitUntil(() -> ("1/" + count).contentEquals(((TextView) detail.findViewById(R.id.tv_search_index)).getText()));
        detail.findViewById(R.id.iv_search_index_next).performClick();
        waitUntil(() -> ("2/" + count).contentEquals(((TextView) detail.findViewById(R.id.tv_search_index)).getText())
                && detail.findViewById(R.id.iv_search_index_prev).isEnabled());
        detail.findViewById(R.id.tv_replace).performClick();
        ((EditText) detail.findViewById(R.id.et_replace)).setText("sound");
        ((CheckBox) detail.findViewById(R.id.cb_replace_all)).setChecked(true);
        detail.findViewById(R.id.btn_confirm_replace).performClick();
        // Replace-all is checked on the last paragraph, where "of audio" should now read "of
        // sound".
        waitUntil(() -> paragraphs(detail).get(count - 1).getContent().contains("of sound"));

        // The back-arrow undoes the replace, so the last paragraph reads "of audio" again.
        detail.findViewById(R.id.iv_edit_back).performClick();
        waitUntil(() -> paragraphs(detail).get(count - 1).getContent().contains("of audio"));
    }

    @Test
    public void aKeyPointIsSavedOnThePlayersParagraph() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        detail.findViewById(R.id.key_point_container).performClick();
        // The same Paragraph object is polled, so the bookmark must be added to this instance in
        // the adapter.
        Paragraph first = paragraphs(detail).get(0);
        waitUntil(() -> first.getBookmarks() != null && first.getBookmarks().size() == 1);
        // An id above 0 shows the saved bookmark came back with an id set.
        assertTrue(first.getBookmarks().get(0).getId() > 0);
    }

    /** Translation is for paid workspaces: a free one is offered the upgrade instead. */
    @Test
    public void translateOffersTheUpgradeToAFreeWorkspace() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        detail.findViewById(R.id.iv_translate).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeFeaturesDialog);
    }

    /** The AI notes open as the web page of this document, told that the workspace is free. */
    @Test
    public void aiNotesOpenTheDocumentsNotePage() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        // The document is read from the intent extra the screen was started with, so its id can be
        // matched in the page address.
        Document document = detail.getIntent().getParcelableExtra("KEY_DOCUMENT");
        detail.findViewById(R.id.iv_ai_note).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainBrowserActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(MainBrowserActivity.URL_KEY);
        // doc_id must be followed by "&" so a longer id cannot match, and the address must end
        // with need_upgrade=true; it is also passed as the assertion message.
        assertTrue(url, url.contains("/ai_note/?") && url.contains("doc_id=" + document.getId() + "&") && url.endsWith("need_upgrade=true"));
    }

    @Test
    public void aiChatAnswersAQuestionAboutTheTranscript() {
        TranscriptionDetailActivity detail = openTranscript("Design review");
        detail.findViewById(R.id.iv_ai_chat).performClick();
        Activity chat = driver.follow(detail);
        assertTrue(chat instanceof AIAssistActivity);
        ((EditText) chat.findViewById(R.id.et_input)).setText("What about audio?");
        chat.findViewById(R.id.iv_send).performClick();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Exactly one item is expected, holding the answer text.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && text(list).contains("parts of the transcript touch"));
    }

    // ---------------------------------------------------------------- driving the app

    private TranscriptionDetailActivity openTranscript(String title) {
        MainTabActivity tabs = driver.mainTabs(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        // The whole decor view is searched for the title.
        waitUntil(() -> AppDriver.withText(tabs.getWindow().getDecorView(), title) != null);
        View item = AppDriver.withText(tabs.getWindow().getDecorView(), title);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        TranscriptionDetailActivity detail = (TranscriptionDetailActivity) driver.follow(tabs);
        waitUntil(() -> paragraphs(detail).size() > 0);
        return detail;
    }

    private static List<Paragraph> paragraphs(TranscriptionDetailActivity detail) {
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        return rows.getAdapter() == null ? new ArrayList<>() : ((ParagraphAdapter) rows.getAdapter()).getItems();
    }


    /**
     * A TextView gives its own text, a ViewGroup gives its children's text joined with newlines,
     * and any other view gives an empty string.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }


    private Dialog methodDialog(MainTabActivity tabs) {
        // The wait looks for tv_start_record so that only the method dialog counts, not another
        // dialog that happens to be showing.
        tabs.findViewById(R.id.btn_add).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_start_record) != null);
        return ShadowDialog.getLatestDialog();
    }



}
