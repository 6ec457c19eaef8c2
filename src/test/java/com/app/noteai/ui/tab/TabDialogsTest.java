/*
 * Opens the dialogs that the tabs and other screens share on top of the signed-in main screen, and
 * checks what each one shows and hands back. Every test signs the seeded user in through AppDriver
 * and builds or triggers one dialog on the main activity. It then runs the main thread with settle
 * or waitUntil while the server answers, and asserts on the dialog's views or on the value its
 * callback received. The comment test takes its document from Home's recent list, so it depends on
 * the server's seeded documents and their order.
 */
package com.app.noteai.ui.tab;

import static com.app.noteai.ui.tab.AppDriver.settle;
import static com.app.noteai.ui.tab.AppDriver.tapRow;
import static com.app.noteai.ui.tab.AppDriver.texts;
import static com.app.noteai.ui.tab.AppDriver.waitUntil;
import static com.app.noteai.ui.tab.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.noteai.ui.tab.file.domains.Document;
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog;
import com.votars.transcribe.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import langselector.LangCatalog;
import langselector.LangSelectDialog;
import langselector.TagItem;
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

import app.adapter.ItemBinderAdapter;
import app.ui.comment.CommentDialog;
import app.ui.countdown.UpgradeFeaturesDialog;
import app.ui.loading.LoadingDialog;

/** The dialogs the tabs and the other screens share: upgrade teaser, language picker, comments, loading. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-hdpi", shadows = EarlyProviders.class)
public class TabDialogsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and its own list
     * of made activities.
     */
    private final AppDriver app = new AppDriver();
    private MainTabActivity main;

    @BeforeClass
    public static void startServer() {
        NoteServer.start();
    }

    @Before
    public void signIn() {
        main = app.signedIn(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
    }

    @After
    public void destroy() {
        // Destroys this test's activities so none keeps listening into the next test.
        app.finish();
    }

    /** J21: the teaser shows the first feature; its upgrade button leads to the plans. */
    @Test
    public void theUpgradeTeaserLeadsToThePlans() {
        UpgradeFeaturesDialog teaser = new UpgradeFeaturesDialog(main);
        teaser.show();
        settle();
        View decor = teaser.getWindow().getDecorView();
        // The teaser's window is as wide as the main screen's.
        assertEquals(main.getWindow().getDecorView().getWidth(), decor.getWidth());
        List<String> features = Arrays.asList(main.getString(R.string.upgrade_alert_translate),
                main.getString(R.string.upgrade_alert_ai_summary), main.getString(R.string.upgrade_alert_recording));
        List<String> shown = texts(decor, R.id.message_tv);
        assertFalse(shown.isEmpty());
        // Each shown message must be one of the three feature strings; the shown list doubles as
        // the failure message.
        assertTrue(shown.toString(), features.containsAll(shown));
        teaser.findViewById(R.id.upgrade_btn).performClick();
        settle();
        assertFalse(teaser.isShowing());
        // The upgrade button closes the teaser, and the next dialog shown is the plans dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscriptionDialog);
    }

    /** J22: the search narrows the list by name; the title hands on the one language picked. */
    @Test
    public void theLanguagePickerHandsOnTheLanguagePicked() throws Exception {
        // the first open in a process, before the catalog is loaded: the recent section is still listed
        Field cached = LangCatalog.class.getDeclaredField("cachedLangs");
        cached.setAccessible(true);
        // A null receiver works because the field is static; setAccessible lets the test write the
        // field whatever its access.
        cached.set(null, null);
        AtomicReference<List<TagItem>> picked = new AtomicReference<>();
        LangSelectDialog dialog = new LangSelectDialog(main, Arrays.asList("en-US", "ja-JP", "fr-FR", "de-DE"),
                Collections.singletonList("en-US"), items -> {
                    // The items are copied, so the test keeps what was handed on even if the
                    // dialog changes its own list afterwards.
                    picked.set(new ArrayList<>(items));
                    // The callback is a Kotlin function, so it has to return Unit.
                    return Unit.INSTANCE;
                });
        dialog.show();
        View all = dialog.findViewById(R.id.rv_all_lang);
        // One row for each of the four offered codes.
        waitUntil(() -> texts(all, R.id.tv_lang).size() == 4);
        assertFalse(texts(dialog.findViewById(R.id.rv_recent_lang), R.id.tv_lang).isEmpty());
        ((EditText) dialog.findViewById(R.id.et_search)).setText("fren");
        settle();
        List<String> found = texts(all, R.id.tv_lang);
        assertEquals(1, found.size());
        // a shorter search looks through the whole list again
        ((EditText) dialog.findViewById(R.id.et_search)).setText("e");
        settle();
        assertEquals(4, texts(all, R.id.tv_lang).size());
        // Taps the language that the narrow search found, now picked from the full list of four.
        tapRow(all, found.get(0));
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("fr-FR", picked.get().get(0).getCode());
        assertEquals(1, picked.get().size());
    }

    /** J23: a document's comments are listed from the server; tapping one hands on its id. */
    @Test
    public void aDocumentsCommentsAreListedAndOneIsPicked() {
        RecyclerView recent = main.findViewById(R.id.fragment_container).findViewById(R.id.list);
        // Once loaded, Home's recent list holds the three seeded documents; the third is the
        // document whose comments are fetched.
        waitUntil(() -> recent.getAdapter().getItemCount() == 3);
        Document sync = (Document) ((ItemBinderAdapter<?, ?>) recent.getAdapter()).getItems().get(2);
        assertEquals("Weekly sync", sync.getTitle());

        AtomicReference<String> chosen = new AtomicReference<>();
        CommentDialog comments = new CommentDialog(main, sync, Collections.emptyList(), null);
        comments.setOnCommentSelected(id -> {
            chosen.set(id);
            return Unit.INSTANCE;
        });
        comments.show();
        View decor = comments.getWindow().getDecorView();
        waitUntil(() -> withText(decor, "Can we keep this part for the minutes?") != null);
        // The search starts inside the recycler view, so row climbs from the text up to the list's
        // direct child.
        tapRow(decor.findViewById(R.id.recycler_view), "Can we keep this part for the minutes?");
        // The callback receives the comment's id once the tap is handled.
        waitUntil(() -> chosen.get() != null);
    }

    /** J24: the loading dialog plays its animation while the main screen loads and stops when the load ends. */
    @Test
    public void theLoadingDialogPlaysWhileALoadRuns() {
        main.onLoadStart();
        settle();
        LoadingDialog loading = main.getEventListener();
        // Both the dialog's showing state and its own visible flag follow the load.
        assertTrue(loading.isShowing());
        assertTrue(loading.visible);
        main.onLoadEnd();
        settle();
        assertFalse(loading.isShowing());
        assertFalse(loading.visible);
        main.onLoadStart();
        // A second load start reuses the same dialog instead of making another.
        assertSame(loading, main.getEventListener());
    }
}
