/*
 * Drives a file pick for transcription through the signed-in main screen and checks the plan's
 * length limit. Each test signs the seeded user in through AppDriver and registers the PhoneFiles
 * provider. pick then opens the Files tab, writes a file of 5 MiB plus one byte, gives it a
 * playing length through ShadowMediaPlayer and hands its uri to the main activity as the picker's
 * result. The tests then wait for the name in the Files list or for a refusal toast, or check the
 * parsed plan limits directly.
 */
package com.app.noteai.ui.tab;

import static com.app.noteai.ui.tab.AppDriver.settle;
import static com.app.noteai.ui.tab.AppDriver.texts;
import static com.app.noteai.ui.tab.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.noteai.ui.workspace.domains.Quota;
import com.votars.transcribe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import noteconsole.EarlyProviders;
import noteconsole.PhoneFiles;
import noteserver.NoteServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.document.UploadDialogController;
import app.workspace.parse.QuotaParser;

/** J4: a file picked for transcription, uploaded in 5 MiB parts within the plan's length limit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-hdpi", shadows = EarlyProviders.class)
public class FileImportTest {
    private final AppDriver app = new AppDriver();
    private MainTabActivity main;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so the server is up before the first Application starts;
        // signedIn calls start again for each test.
        NoteServer.start();
    }

    @Before
    public void signIn() throws IOException {
        main = app.signedIn(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        // Registers PhoneFiles under the PhoneFiles.FILES authority for this test, so content uris
        // under that authority resolve to that provider.
        Robolectric.setupContentProvider(PhoneFiles.class, PhoneFiles.FILES);
    }

    @After
    public void destroy() {
        app.finish();
    }

    /** The method dialog's file choice, then the system picker's answer (the phone's storage) to the main screen. */
    private View pick(String name, int seconds) throws IOException {
        // Taken before the tab switch: the container stays the same view while its fragment
        // changes, so the caller reads the Files list through it.
        View files = main.findViewById(R.id.fragment_container);
        main.findViewById(R.id.tab_file).performClick();
        settle();
        File file = dir.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[5 * 1024 * 1024 + 1]); // two parts: 5 MiB and one byte
        }
        Uri uri = PhoneFiles.uriOf(file);
        // Gives the uri a length in milliseconds with no preparation delay; for example, 120
        // seconds becomes 120000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        UploadDialogController.INSTANCE.setLanguages(Arrays.asList("en-US"));
        // Delivered straight to onActivityResult with request code 1001 and RESULT_OK, as the
        // system picker would answer.
        main.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(uri));
        return files;
    }

    @Test
    public void aPickedFileIsUploadedInPartsAndListed() throws IOException {
        View files = pick("standup.m4a", 120);
        waitUntil(() -> texts(files, R.id.tv_file_name).contains("standup.m4a"));
        // 5242881 bytes split into 5 MiB parts makes two parts, so the presenter's pageIndex ends
        // at 2.
        assertEquals(2, UploadDialogController.INSTANCE.getPresenter().pageIndex);
    }

    /** Free plan: 5 minutes a file; a longer one is refused before anything is sent. */
    @Test
    public void aFileLongerThanThePlanAllowsIsRefused() throws IOException {
        View files = pick("all-hands.m4a", 5 * 60);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        settle();
        assertEquals("This file is longer than your plan allows",
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());
        assertFalse(texts(files, R.id.tv_file_name).contains("all-hands.m4a"));
    }

    @Test
    public void theLengthLimitInMinutesFollowsThePlan() throws Exception {
        QuotaParser parser = new QuotaParser();
        assertEquals(5, ((Quota) parser.a(new JSONObject().put("quota_type", "free"))).planLimit());
        assertEquals(90, ((Quota) parser.a(new JSONObject().put("quota_type", "personal"))).planLimit());
        assertEquals(300, ((Quota) parser.a(new JSONObject().put("quota_type", "business"))).planLimit());
        assertEquals(300, ((Quota) parser.a(new JSONObject().put("quota_type", "enterprise"))).planLimit());
        // With no quota_type the limit is 5 minutes, the same as free.
        assertEquals(5, ((Quota) parser.a(new JSONObject())).planLimit());
    }
}
