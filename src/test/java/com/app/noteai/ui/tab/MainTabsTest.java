package com.app.noteai.ui.tab;

import static com.app.noteai.ui.tab.AppDriver.inRow;
import static com.app.noteai.ui.tab.AppDriver.row;
import static com.app.noteai.ui.tab.AppDriver.settle;
import static com.app.noteai.ui.tab.AppDriver.tapRow;
import static com.app.noteai.ui.tab.AppDriver.texts;
import static com.app.noteai.ui.tab.AppDriver.waitUntil;
import static com.app.noteai.ui.tab.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.EndlessRecyclerView;

import com.app.noteai.ui.search.DocumentSearchActivity;
import com.app.noteai.ui.splash.SplashActivity;
import com.app.noteai.ui.tab.calender.CalendersFragment;
import com.app.noteai.ui.tab.calender.SetCalenderActivity;
import com.app.noteai.ui.tab.file.FoldersFragment;
import com.app.noteai.ui.tab.file.domains.Document;
import com.app.noteai.ui.transcription.detail.TranscriptionDetailActivity;
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity;
import com.tencent.mmkv.MMKV;
import com.votars.transcribe.R;

import java.util.Arrays;

import noteconsole.EarlyProviders;
import noteserver.NoteServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ui.workspace.WorkspaceStore;

/** The main tabs through the app against the stand-in server, signed in as the seeded user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-hdpi", shadows = EarlyProviders.class)
public class MainTabsTest {
    private final AppDriver app = new AppDriver();
    private MainTabActivity main;

    /** Before the first Application starts, so that it talks to this server. */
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
        app.finish();
    }

    private View tab(int id) {
        main.findViewById(id).performClick();
        settle();
        return main.findViewById(R.id.fragment_container);
    }

    private static Dialog latestDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** J1: Home first; each tab shows its screen alone; back in a folder goes up, at the top it leaves. */
    @Test
    public void theTabsShowTheirScreensAndBackGoesUpAFolderFirst() {
        View home = main.findViewById(R.id.tab_home);
        assertTrue(home.findViewById(R.id.iv_tab).isSelected());
        View screen = tab(R.id.tab_calender);
        assertFalse(home.findViewById(R.id.iv_tab).isSelected());
        assertNull(withText(screen, "Recent files"));

        screen = tab(R.id.tab_file);
        assertTrue(main.findViewById(R.id.tab_file).findViewById(R.id.iv_tab).isSelected());
        tapRow(screen, "Meetings");
        assertNotNull(withText(screen, "2024"));
        main.onBackPressed();
        settle();
        assertNotNull(withText(screen, "Interviews"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** J2: the start-up sync keeps the server's transcription language and the transcription configs. */
    @Test
    public void theStartUpSyncKeepsTheSettingsAndTheConfigs() throws Exception {
        assertEquals("en-US", MMKV.defaultMMKV().decodeString("def_transcription_lang"));
        JSONArray configs = new JSONArray(MMKV.defaultMMKV().decodeString("transcription_config"));
        assertTrue(configs.length() > 0);
        assertEquals("Ann's notes", WorkspaceStore.getCurrentWorkspace().getTitle());
    }

    /** J3: quick record asks for the microphone, checks the minutes and opens the live screen on a new mic document. */
    @Test
    public void quickRecordOpensTheLiveScreenOnANewMicDocument() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.FOREGROUND_SERVICE_MICROPHONE);
        main.findViewById(R.id.iv_quick_record).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(InstantTranscriptionActivity.class.getName(), live.getComponent().getClassName());
        Document document = live.getParcelableExtra("DOCUMENT");
        assertEquals(2, document.getType());
        assertTrue(document.getId() > 0);
    }

    /** J5: Home lists the recent documents with their creators and the upcoming meetings. */
    @Test
    public void homeListsRecentDocumentsAndUpcomingMeetings() {
        View home = main.findViewById(R.id.fragment_container);
        waitUntil(() -> texts(home, R.id.tv_file_name).size() == 3);
        assertEquals(Arrays.asList("Design review", "Customer interview.wav", "Weekly sync"), texts(home, R.id.tv_file_name));
        assertFalse("Home rows have no menu", home.findViewById(R.id.iv_setting).isShown());
        assertTrue(texts(home, R.id.title_text).contains("Weekly sync"));
        // creators are named from the member list, which the first load does not wait for; Home reloads when shown again
        tab(R.id.tab_calender);
        tab(R.id.tab_home);
        waitUntil(() -> texts(home, R.id.tv_creator_name).equals(Arrays.asList("Ann Example", "Ben Example", "Ann Example")));
    }

    /** A Files load that the server refuses (Ann was taken out of the workspace) ends its spinner: load-more and refresh. */
    @Test
    public void aRefusedFilesLoadEndsItsSpinner() throws Exception {
        tab(R.id.tab_file);
        FoldersFragment files = (FoldersFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FoldersFragment).findFirst().get();
        WorkspaceStore.saveCurrentWorkspace(new JSONObject().put("id", 2002).put("title", "Ben's notes"));
        EndlessRecyclerView list = files.getBinding().recyclerView;
        // the list comes to rest at its end: the next page is asked for under the load-more footer
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(4, list.x.getItemCount());
        waitUntil(() -> list.x.getItemCount() == 3);
        files.loadFolder();
        waitUntil(() -> !files.getBinding().swipeRefreshLayout.isRefreshing());
    }

    /** J6: Files lists folders before documents, opens a folder with its own header, and a finished document opens its detail. */
    @Test
    public void filesOpenAFolderAndAFinishedDocument() {
        View files = tab(R.id.tab_file);
        assertEquals(Arrays.asList("Interviews", "Meetings", "Weekly sync"), texts(files, R.id.tv_file_name));
        tapRow(files, "Meetings");
        assertEquals(Arrays.asList("2024", "Design review"), texts(files, R.id.tv_file_name));
        assertTrue(texts(files, R.id.tv_title).contains("Meetings"));

        tapRow(files, "Design review");
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(TranscriptionDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J7: the owner makes a folder in the open folder; it is listed. */
    @Test
    public void aNewFolderIsMadeAndListed() {
        View files = tab(R.id.tab_file);
        files.findViewById(R.id.iv_mk_dir).performClick();
        Dialog input = latestDialog();
        ((EditText) input.findViewById(R.id.et_dir_name)).setText("Budgets");
        input.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> texts(files, R.id.tv_file_name).contains("Budgets"));
    }

    /** J8: a folder is renamed, a document moved into a folder, the folder deleted after the confirm. */
    @Test
    public void renameMoveAndDeleteReachTheServer() {
        View files = tab(R.id.tab_file);
        inRow(files, "Interviews", R.id.iv_setting).performClick();
        latestDialog().findViewById(R.id.tv_rename).performClick();
        Dialog input = latestDialog();
        ((EditText) input.findViewById(R.id.et_dir_name)).setText("Calls");
        input.findViewById(R.id.tv_confirm).performClick();
        settle();

        inRow(files, "Weekly sync", R.id.iv_setting).performClick();
        latestDialog().findViewById(R.id.tv_move).performClick();
        settle();
        Dialog picker = latestDialog();
        tapRow(picker.getWindow().getDecorView(), "Calls");
        picker.findViewById(R.id.tv_move_confirm).performClick();
        waitUntil(() -> !texts(files, R.id.tv_file_name).contains("Weekly sync"));
        assertEquals(Arrays.asList("Calls", "Meetings"), texts(files, R.id.tv_file_name));

        inRow(files, "Calls", R.id.iv_setting).performClick();
        latestDialog().findViewById(R.id.tv_delete).performClick();
        latestDialog().findViewById(R.id.tv_yes).performClick();
        waitUntil(() -> !texts(files, R.id.tv_file_name).contains("Calls"));
        main.findViewById(R.id.tab_home).performClick();
        settle();
        tab(R.id.tab_file);
        assertEquals(Arrays.asList("Meetings"), texts(files, R.id.tv_file_name));
    }

    /** J9: a picked order is asked of the server and shown; picking it again turns it round. */
    @Test
    public void sortByTitleAndTurnItRound() {
        View files = tab(R.id.tab_file);
        files.findViewById(R.id.sort_container).performClick();
        latestDialog().findViewById(R.id.tv_sort_title).performClick();
        waitUntil(() -> texts(files, R.id.tv_file_name).indexOf("Meetings") == 0);
        assertEquals("Name", texts(files, R.id.tv_sort).get(0));
        files.findViewById(R.id.sort_container).performClick();
        latestDialog().findViewById(R.id.tv_sort_title).performClick();
        waitUntil(() -> texts(files, R.id.tv_file_name).indexOf("Interviews") == 0);
    }

    /** J10: search lists the documents whose title has the words. */
    @Test
    public void searchFindsDocumentsByTheirTitle() {
        tab(R.id.tab_file).findViewById(R.id.iv_search).performClick();
        Activity search = app.follow(main);
        assertTrue(search instanceof DocumentSearchActivity);
        ((EditText) search.findViewById(R.id.et_search_key_word)).setText("interview");
        View list = search.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(list, R.id.tv_file_name).equals(Arrays.asList("Customer interview.wav")));
    }

    /** J11: the calendar lists the coming events by day, turns an event's auto-record on at the server, opens its settings. */
    @Test
    public void calendarListsEventsAndTurnsAutoRecordOn() {
        View calendar = tab(R.id.tab_calender);
        waitUntil(() -> texts(calendar, R.id.title_text).equals(Arrays.asList("Weekly sync", "Design review", "Customer call")));
        assertEquals(3, texts(calendar, R.id.tv_time).size());
        View icon = inRow(calendar, "Weekly sync", R.id.icon);
        assertFalse(icon.isSelected());
        icon.performClick();
        waitUntil(icon::isSelected);
        main.findViewById(R.id.tab_home).performClick();
        settle();
        View again = tab(R.id.tab_calender);
        assertTrue(inRow(again, "Weekly sync", R.id.icon).isSelected());
        // the header's calendar button opens the calendar settings
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CalendersFragment)
                .findFirst().get().requireView().findViewById(R.id.icon).performClick();
        assertEquals(SetCalenderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private MainTabActivity signInAsTheMember() {
        app.finish();
        main = app.signedIn("ben@example.org", "meeting42");
        return main;
    }

    private void assertRestartedIn(String workspace) {
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(workspace, WorkspaceStore.getCurrentWorkspace().getTitle());
    }

    private PopupWindow workspaceMenu() {
        View header = main.findViewById(R.id.fragment_container).findViewById(R.id.tv_workspace_name);
        ((View) header.getParent()).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        settle();
        return popup;
    }

    /**
     * J12: the header lists the user's workspaces; picking another saves it and restarts the app at Splash,
     * where Files lists that workspace's own and a new folder goes into it.
     */
    @Test
    public void pickingAnotherWorkspaceRestartsTheAppInIt() {
        signInAsTheMember();
        PopupWindow popup = workspaceMenu();
        assertEquals(Arrays.asList("Ann's notes", "Ben's notes", main.getString(R.string.createWorkSpace)),
                texts(popup.getContentView(), R.id.tv_workspace));
        tapRow(popup.getContentView(), "Ben's notes");
        assertFalse(popup.isShowing());
        assertRestartedIn("Ben's notes");

        main = (MainTabActivity) app.follow(app.follow(app.follow(main)));
        settle();
        View files = tab(R.id.tab_file);
        assertEquals(Arrays.asList(), texts(files, R.id.tv_file_name));
        files.findViewById(R.id.iv_mk_dir).performClick();
        Dialog input = latestDialog();
        ((EditText) input.findViewById(R.id.et_dir_name)).setText("Plans");
        input.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> texts(files, R.id.tv_file_name).equals(Arrays.asList("Plans")));
    }

    /** The workspace menu's last entry sends the user to the web to create one. */
    @Test
    public void theWorkspaceMenuSendsCreatingOneToTheWeb() {
        tapRow(workspaceMenu().getContentView(), main.getString(R.string.createWorkSpace));
        assertEquals(main.getString(R.string.create_workspace_from_web),
                ((TextView) latestDialog().findViewById(R.id.tv_upgrade_tips)).getText().toString());
        assertEquals("Ann's notes", WorkspaceStore.getCurrentWorkspace().getTitle());
    }

    /** A member gets no menu on another's document, at the top or in a folder: he may not change it. */
    @Test
    public void aMemberGetsNoMenuOnAnothersDocument() {
        signInAsTheMember();
        View files = tab(R.id.tab_file);
        assertFalse(row(files, "Weekly sync").findViewById(R.id.iv_setting).isShown());
        tapRow(files, "Meetings");
        assertFalse(row(files, "Design review").findViewById(R.id.iv_setting).isShown());
    }

    /** The switch rule: a member of a workspace without an active subscription is held by an alert that only switches to one he owns. */
    @Test
    public void aMemberOfAnUnsubscribedWorkspaceCanOnlySwitchToOneHeOwns() {
        signInAsTheMember();
        assertEquals("Ann's notes", WorkspaceStore.getCurrentWorkspace().getTitle());
        Dialog alert = latestDialog();
        assertEquals(main.getString(R.string.sub_expired_member_alert),
                ((TextView) alert.findViewById(R.id.tv_upgrade_tips)).getText().toString());
        assertFalse(shadowOf(alert).isCancelable());
        alert.findViewById(R.id.tv_upgrade).performClick();
        assertRestartedIn("Ben's notes");
    }
}
