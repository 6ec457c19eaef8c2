/*
 * Drives the app's real activities under Robolectric through AppDriver, signed in against the
 * NoteServer started once for the class, and checks the Me tab and each screen it opens. Those
 * screens are workspace settings, members, preferences, profile and password, sign-out, account
 * deletion and subscription. Results are checked on screen, in the app's stores (UserSession,
 * WorkspaceStore, MMKV, LanguageManager), and in the server's state read back with get. The stores
 * are process-wide, so destroy finishes the app and resets each of them after every test. The
 * PaidStore shadow replaces parts of BillingClientImpl for the two tests configured with it, and
 * the helpers at the end chain login, tab and screen steps.
 */
package com.app.noteai.ui.tab.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.app.noteai.ui.tab.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.app.muser.ui.profile.edit.EditProfileActivity;
import com.app.noteai.ui.login.LoginActivity;
import com.app.noteai.ui.login.SignUpActivity;
import com.app.noteai.ui.splash.SplashActivity;
import com.app.noteai.ui.tab.MainTabActivity;
import com.app.noteai.ui.tab.me.account.DeleteAccountActivity;
import com.app.noteai.ui.tab.me.member.MembersActivity;
import com.app.noteai.ui.tab.me.preference.PreferenceSettingActivity;
import com.app.noteai.ui.tab.me.profile.ChangePasswordActivity;
import com.app.noteai.ui.tab.me.profile.ProfileSettingActivity;
import com.app.noteai.ui.tab.me.upgrade.SubscriptionActivity;
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog;
import com.app.noteai.ui.tab.me.workspace.WorkspaceSettingActivity;
import com.app.noteai.ui.workspace.domains.Quota;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.votars.transcribe.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.workspace.WorkspaceStore;
import com.app.noteai.ui.tab.AppDriver;
import app.util.DateFormats;
import billing2.PriceParser;
import language.LanguageManager;
import noteconsole.EarlyProviders;
import noteserver.NoteServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import transcription.config.TranscriptionConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import user.UserSession;

/** The Me tab and the screens it opens, through the app against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarlyProviders.class)
public class MeTabTest {
    /**
     * One server for the whole class; lastCode, log and baseUrl are read from this instance.
     */
    private static NoteServer server;

    private final AppDriver app = new AppDriver();
    /**
     * The display language found before each test, put back in destroy.
     */
    private String language;

    @BeforeClass
    public static void startServer() {
        server = NoteServer.start();
    }

    @Before
    public void seed() {
        // Called again before each test with its result dropped; the tests keep using the instance
        // from startServer.
        NoteServer.start();
        // Each test starts signed out, so meTab or signUp has to log in through the app.
        UserSession.get().clearSession();
        language = LanguageManager.getInstance().getUiLanguage();
    }

    @After
    public void destroy() {
        app.finish();
        // what outlives the test goes back: the display language, the stored workspaces, the store's plans
        LanguageManager.getInstance().setUiLanguage(language);
        MMKV.defaultMMKV().clearAll();
        WorkspaceStore.currentWorkspace = null;
        WorkspaceStore.cachedWorkspaces = null;
        PriceParser.instance.products.clear();
        UserSession.get().clearSession();
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void meTabShowsTheUserThePlanAndTheMinutesUsed() {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        // tv_type reads Free only once loading has finished, so the wait keys on it before the
        // other fields are checked.
        waitUntil(() -> text(main, R.id.tv_type).equals("Free"));
        assertEquals("Ann Example", text(main, R.id.tv_name));
        assertEquals("30 mins", text(main, R.id.tv_total_time));
        assertTrue(text(main, R.id.tv_reset_time).startsWith("Minutes reset in "));
        assertEquals(View.VISIBLE, main.findViewById(R.id.upgrade_enjoy_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.member_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscribe_container).getVisibility());
    }

    @Test
    public void ownerRenamesTheWorkspace() throws Exception {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        ((View) main.findViewById(R.id.tv_wsp_name).getParent()).performClick();
        // The click above goes to the row that holds tv_wsp_name, not to the label itself.
        Activity settings = app.follow(main);
        assertTrue(settings instanceof WorkspaceSettingActivity);
        assertEquals("Ann's notes", text(settings, R.id.tv_workspace_name));

        settings.findViewById(R.id.workspace_name_container).performClick();
        submitInput("Ann's meetings");
        waitUntil(() -> text(settings, R.id.tv_workspace_name).equals("Ann's meetings"));
        // The new title is checked in three places: the current workspace, the all_workspaces JSON
        // kept in MMKV, and the server's own record.
        assertEquals("Ann's meetings", WorkspaceStore.getCurrentWorkspace().getTitle());
        assertTrue(MMKV.defaultMMKV().decodeString("all_workspaces", "").contains("Ann's meetings"));
        assertEquals("Ann's meetings", get("/v1/workspaces/" + WorkspaceStore.getCurrentWorkspace().getId() + "/").getString("title"));
    }

    @Test
    public void membersListsEveryoneInTheWorkspace() {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        main.findViewById(R.id.member_container).performClick();
        Activity members = app.follow(main);
        assertTrue(members instanceof MembersActivity);
        RecyclerView list = members.findViewById(R.id.list);
        // The list fills once the members request returns; two are expected, the owner and the
        // second seeded account.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt would
        // return null; 1080 by 2000 leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("Ann Example", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("ben@example.org", text(list.getChildAt(1), R.id.tv_email));
        // Only the start of tv_tips is checked; whatever follows the member_list_tips string is
        // not.
        assertTrue(text(members, R.id.tv_tips).startsWith(members.getString(R.string.member_list_tips)));
    }

    @Test
    public void preferencesSaveTheMeetingBotAndTheDisplayLanguage() throws Exception {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        main.findViewById(R.id.preference_container).performClick();
        Activity prefs = app.follow(main);
        assertTrue(prefs instanceof PreferenceSettingActivity);
        assertEquals("English", text(prefs, R.id.tv_display_language));

        View bot = prefs.findViewById(R.id.iv_record_bot);
        assertFalse(bot.isSelected());
        bot.performClick();
        // Selection is awaited rather than asserted at once; then it is checked in
        // TranscriptionConfig and on the server, whose auto_record map is keyed by the workspace
        // id as a string.
        waitUntil(bot::isSelected);
        assertTrue(TranscriptionConfig.INSTANCE.getAutoRecordBot(false));
        long ws = WorkspaceStore.getCurrentWorkspace().getId();
        assertTrue(get("/v1/users/mine/settings/").getJSONObject("auto_record").getBoolean(String.valueOf(ws)));

        prefs.findViewById(R.id.display_lang_container).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView all = picker.findViewById(R.id.rv_all_lang);
        // The picker lists two languages; the layout and idle below give it child views before a
        // row is clicked.
        waitUntil(() -> all.getAdapter().getItemCount() == 2);
        all.measure(0, 0);
        all.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the picker stays open", picker.isShowing());
        // The asserts below show row 1 is Japanese: confirming restarts the app at SplashActivity,
        // stores ja-JP locally and sends ja to the server.
        all.getChildAt(1).performClick();
        picker.findViewById(R.id.confirm_tv).performClick();
        assertTrue(app.follow(prefs) instanceof SplashActivity);
        assertEquals("ja-JP", LanguageManager.getInstance().getUiLanguage());
        assertEquals("ja", get("/v1/users/mine/settings/").getString("display_lang"));
        assertTrue(prefs.isFinishing());
    }

    @Test
    public void profileRenamesTheUserAndTheMeTabFollows() throws Exception {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        Activity profile = profile(main);
        // the profile's own load is back (its loading closed) before the rename goes out
        waitUntil(() -> text(profile, R.id.tv_name).equals("Ann Example") && !ShadowDialog.getLatestDialog().isShowing());

        profile.findViewById(R.id.user_name_container).performClick();
        submitInput("Ann Renamed");
        waitUntil(() -> text(profile, R.id.tv_name).equals("Ann Renamed"));
        // main is still alive behind the profile screen, so the Me tab's name shows the rename
        // without being reopened.
        assertEquals("Ann Renamed", text(main, R.id.tv_name));
        assertEquals("Ann Renamed", UserSession.get().getCurrentUser().name);
        assertEquals("Ann Renamed", get("/v1/users/" + UserSession.get().getCurrentUser().id + "/").getString("name"));
    }

    /**
     * The user-profile module's edit screen: an empty name is refused with the server's reason; a
     * saved name becomes the stored user's, shown by the Me tab and by the screen opened again.
     */
    @Test
    public void editProfileSavesTheNameForTheWholeApp() {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        // Opened directly rather than from the Me tab, while main stays signed in behind it.
        Activity edit = app.start(EditProfileActivity.class, new Intent());
        TextView name = edit.findViewById(R.id.tv_profile_user_name);
        assertEquals("Ann Example", name.getText().toString());
        name.setText("");
        // Cleared first so the wait below sees only a toast raised by this click, not an earlier
        // one.
        ShadowToast.reset();
        edit.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast uses its own layout, so its text is read from toast_tv inside the toast's
        // view.
        assertEquals("The name can't be empty",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());

        name.setText("Ann Edited");
        edit.findViewById(R.id.btn_submit).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("Ann Edited", text(main, R.id.tv_name));
        // A second EditProfileActivity loads the saved name, so the change reached the stored user
        // and not just the first screen.
        assertEquals("Ann Edited", text(app.start(EditProfileActivity.class, new Intent()), R.id.tv_profile_user_name));
    }

    @Test
    public void profileChangesThePasswordWithTheMailedCode() throws Exception {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        Activity profile = profile(main);
        profile.findViewById(R.id.pwd_container).performClick();
        Activity change = app.follow(profile);
        assertTrue(change instanceof ChangePasswordActivity);

        change.findViewById(R.id.get_vcode_btn).performClick();
        // The code is known only to the server; lastCode returns it once the mail request has been
        // handled.
        waitUntil(() -> server.lastCode(NoteServer.SEED_EMAIL) != null);
        type(change, R.id.editText_verification_code, server.lastCode(NoteServer.SEED_EMAIL));
        ((EditText) change.findViewById(R.id.pwd_layout).findViewById(R.id.pwd_edit)).setText("changed2025");
        ((EditText) change.findViewById(R.id.pwd_confirm_layout).findViewById(R.id.pwd_edit)).setText("changed2025");
        // The new password and its confirmation were set above through their two layouts, because
        // both hold a view with id pwd_edit and the activity's findViewById would reach only one.
        change.findViewById(R.id.reset_btn).performClick();
        waitUntil(change::isFinishing);
        // the session that changed it stays signed in
        assertTrue(get("/v1/users/mine/settings/").has("display_lang"));

        UserSession.get().clearSession();
        // Logging in with the new password and reaching the Me tab is the final check.
        meTab(NoteServer.SEED_EMAIL, "changed2025");
    }

    @Test
    public void signOutClearsTheSessionAndStartsOver() {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        Activity profile = profile(main);
        profile.findViewById(R.id.tv_sign_out).performClick();
        assertTrue(app.follow(profile) instanceof SplashActivity);
        assertTrue(profile.isFinishing());
        assertEquals("", UserSession.get().getToken());
        assertNull(WorkspaceStore.getCurrentWorkspace());
        assertEquals("", MMKV.defaultMMKV().decodeString("def_workspace", ""));
    }

    @Test
    public void accountWithOthersInItsWorkspaceIsNotDeletedAndSaysWhy() {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        Activity profile = profile(main);
        profile.findViewById(R.id.tv_delete_account).performClick();
        Activity delete = app.follow(profile);
        assertTrue(delete instanceof DeleteAccountActivity);
        // Opening the delete screen finishes the profile screen behind it.
        assertTrue(profile.isFinishing());

        // tv_reason appears once the check has run; the email field of the deletion step is absent
        // for this account.
        waitUntil(() -> delete.findViewById(R.id.tv_reason) != null);
        assertEquals("Workspace Ann's notes still has other members; remove them on the web first.",
                text(delete, R.id.tv_reason));
        assertNull(delete.findViewById(R.id.et_email));
    }

    @Test
    public void newAccountIsDeletedAfterTheCheckboxAndItsOwnEmail() {
        // The account is created in this test, so it owns a workspace of its own.
        MainTabActivity main = signUp("dee@example.org");
        Activity profile = profile(main);
        profile.findViewById(R.id.tv_delete_account).performClick();
        Activity delete = app.follow(profile);

        waitUntil(() -> delete.findViewById(R.id.cb_agree) != null);
        View next = delete.findViewById(R.id.tv_confirm);
        // The button stays disabled until the agreement box is ticked.
        assertFalse(next.isEnabled());
        ((CheckBox) delete.findViewById(R.id.cb_agree)).setChecked(true);
        next.performClick();
        // After the idle, tv_confirm is looked up again instead of reusing next, since the email
        // step's button is the one tested now.
        shadowOf(Looper.getMainLooper()).idle();

        View submit = delete.findViewById(R.id.tv_confirm);
        // setText fires the field's TextWatchers; an address that differs only in its domain keeps
        // submit disabled, and only the account's own email enables it.
        type(delete, R.id.et_email, "dee@example.net");
        assertFalse(submit.isEnabled());
        type(delete, R.id.et_email, "dee@example.org");
        assertTrue(submit.isEnabled());
        submit.performClick();

        waitUntil(delete::isFinishing);
        assertTrue(app.follow(delete) instanceof SplashActivity);
        assertEquals("", UserSession.get().getToken());
        LoginActivity login = app.reachLogIn();
        ShadowToast.reset();
        // Same email and password as at sign-up, but the server no longer knows the address.
        logIn(login, "dee@example.org", "notes2025");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No account uses this e-mail address",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());
    }

    @Test
    public void subscriptionScreenShowsTheFreePlanAndOffersTheDialog() {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        main.findViewById(R.id.upgrade_enjoy_layout).performClick();
        Activity plan = app.follow(main);
        assertTrue(plan instanceof SubscriptionActivity);
        assertEquals("Free", text(plan, R.id.tv_cur_plan));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.go_subs_container).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.subscribed_container).getVisibility());

        plan.findViewById(R.id.tv_go_subscribe).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscriptionDialog);
    }

    /** The store stand-in sells nothing: the products come from the server, but no plan can be bought. */
    @Test
    public void subscribeDialogLoadsTheProductsAndCannotBuyWithoutTheStore() {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        main.findViewById(R.id.subscribe_container).performClick();
        SubscriptionDialog dialog = (SubscriptionDialog) ShadowDialog.getLatestDialog();
        // The wait keys on workspace_uuid being stored in MMKV, and the idle then runs posted
        // main-thread work before the plan count and button state are read.
        waitUntil(() -> !MMKV.defaultMMKV().decodeString("workspace_uuid", "").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dialog.getAdapter().getItemCount());
        assertFalse(dialog.findViewById(R.id.subscribe_button).isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.recycler_view).getVisibility());
    }

    /**
     * The store set to paid by the test alone (PaidStore): the plans come from the store and it takes
     * the money, but the server can't verify the purchase, so the dialog says so and the plan stays free.
     */
    @Test
    @Config(shadows = {EarlyProviders.class, PaidStore.class}, instrumentedPackages = "com.android.billingclient.api")
    public void purchaseTheServerCannotVerifyLeavesThePlanFree() throws Exception {
        // PaidStore is active here through the @Config above, and instrumenting the billing
        // package is what lets Robolectric shadow BillingClientImpl.
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        main.findViewById(R.id.subscribe_container).performClick();
        SubscriptionDialog dialog = (SubscriptionDialog) ShadowDialog.getLatestDialog();
        View subscribe = dialog.findViewById(R.id.subscribe_button);
        waitUntil(subscribe::isEnabled);
        // The two offers PaidStore builds, monthly and annual, with annual chosen from the start.
        assertEquals(2, dialog.getAdapter().getItemCount());
        assertTrue(dialog.findPlan("annual").selected);

        ShadowToast.reset();
        // PaidStore completes the purchase within this click; the server logs the gp payment
        // callback but the plan is not upgraded, so the failed toast follows while the dialog
        // stays open.
        subscribe.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.failed),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());
        assertTrue(server.log.stream().anyMatch(line -> line.startsWith("payment callback gp")));
        assertTrue(dialog.isShowing());
        assertFalse(WorkspaceStore.getCurrentWorkspace().hasActiveSubscription());
        assertEquals("free", get("/v1/workspaces/" + WorkspaceStore.getCurrentWorkspace().getId() + "/quota/").getString("quota_type"));
    }

    /** The trial dialog: no plan list, but the terms and privacy links with the store's yearly price. */
    @Test
    @Config(shadows = {EarlyProviders.class, PaidStore.class}, instrumentedPackages = "com.android.billingclient.api")
    public void trialDialogShowsTheTermsWithTheStoresYearlyPrice() {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        // Built directly and switched to trial before show.
        SubscriptionDialog dialog = new SubscriptionDialog(main);
        dialog.setTrial(true);
        dialog.show();
        TextView terms = dialog.findViewById(R.id.plan_tips_tv);
        assertEquals(main.getString(R.string.three_day_trail_title), text(dialog.findViewById(R.id.root_view), R.id.title_tv));
        assertEquals(View.GONE, dialog.findViewById(R.id.recycler_view).getVisibility());
        waitUntil(() -> dialog.findViewById(R.id.subscribe_button).isEnabled());
        // $89.99 is PaidStore's annual offer price, so the terms are filled from the store's data
        // once the button enables.
        assertTrue(terms.getText().toString().contains("$89.99"));
        assertEquals(2, ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class).length);
    }

    /** A store that sells the personal plan monthly and yearly and takes every payment: test code only. */
    @Implements(BillingClientImpl.class)
    public static class PaidStore {
        /**
         * The BillingClientImpl being shadowed; launchBillingFlow reaches its
         * purchasesUpdatedListener through it.
         */
        @RealObject
        private BillingClientImpl real;

        @Implementation
        public boolean isReady() {
            return true;
        }

        @Implementation
        public void startConnection(BillingClientStateListener listener) {
            // Setup reports success at once on the caller's thread, with code 0, the library's OK
            // code.
            listener.onBillingSetupFinished(new BillingResult(0, ""));
        }

        @Implementation
        public void queryProductDetailsAsync(String type, List<String> ids, ProductDetailsResponseListener listener) {
            // Builds one subscription product with a monthly offer at $9.99 and an annual one at
            // $89.99, and adds it only if the requested ids contain noteai_personal; otherwise the
            // listener gets an empty list.
            ArrayList<ProductDetails> list = new ArrayList<>();
            ProductDetails personal = new ProductDetails();
            personal.b = new JSONObject();
            personal.c = "noteai_personal";
            personal.d = "subs";
            personal.h = Arrays.asList(offer("monthly", "$9.99"), offer("annual", "$89.99"));
            if (ids.contains(personal.c)) list.add(personal);
            listener.a(list);
        }

        /**
         * One offer per base plan, holding a single USD pricing phase at the given price.
         */
        private static ProductDetails.SubscriptionOfferDetails offer(String basePlan, String price) {
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase();
            phase.a = price;
            phase.b = "USD";
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails();
            offer.a = basePlan;
            offer.c = "offer-" + basePlan;
            offer.d = new ProductDetails.PricingPhases();
            offer.d.a = new ArrayList<>(Arrays.asList(phase));
            return offer;
        }

        @Implementation
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) throws Exception {
            // A purchase in state 1 with order GPA.1 and token paid-1 goes to the real client's
            // listener before this returns, so the app gets it within the same call.
            Purchase paid = new Purchase(new JSONObject().put("orderId", "GPA.1").put("purchaseToken", "paid-1")
                    .put("purchaseState", 1).put("obfuscatedProfileId", params.c).toString(), "signed");
            real.purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(0, ""), new ArrayList<>(Arrays.asList(paid)));
            return new BillingResult(0, "");
        }

        @Implementation
        public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
            // An empty list: no purchase is owned before the test buys one.
            listener.a(new ArrayList<Purchase>());
        }
    }

    // ---------------------------------------------------------------- the rules

    /**
     * A member (role 3) of another's unsubscribed workspace: no members entry, subscription or upgrade banner,
     * and a workspace name he can't change.
     */
    @Test
    public void aMemberSeesNeitherMembersNorSubscription() {
        // The second seeded account signs in as a member, and the owner's workspace becomes its
        // current one.
        MainTabActivity main = meTab("ben@example.org", "meeting42");
        assertEquals("Ann's notes", WorkspaceStore.getCurrentWorkspace().getTitle());
        assertEquals(View.GONE, main.findViewById(R.id.upgrade_enjoy_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.subscribe_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.member_container).getVisibility());

        ((View) main.findViewById(R.id.tv_wsp_name).getParent()).performClick();
        Activity settings = app.follow(main);
        // The name row is disabled and its arrow hidden, so a member cannot open the rename
        // dialog.
        assertFalse(settings.findViewById(R.id.workspace_name_container).isEnabled());
        assertEquals(View.GONE, settings.findViewById(R.id.icon_into).getVisibility());
    }

    /** Used minutes round, the total is cut to whole minutes, the reset counts in minutes, hours or days; -1 hides all. */
    @Test
    public void quotaTextRoundsTheMinutesAndCountsDownToTheReset() {
        MainTabActivity main = meTab(NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);
        // showQuota is called directly on the live fragment, feeding chosen numbers without the
        // server.
        MeFragment me = (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        // Seconds, the same unit as period_end.
        long now = System.currentTimeMillis() / 1000;

        // 150 s total with 90 s used: used is 1.5 min and rounds to 2, total is 2.5 min and is cut
        // to 2. The reset is 1790 s away, 29.8 min, shown as 30; taking off 10 s keeps it under
        // the boundary, so a truncating count would show 29, and it absorbs the time spent before
        // showQuota runs.
        me.showQuota(quota("personal", 150, 90, now + 30 * 60 - 10));
        assertEquals("2 mins", text(main, R.id.tv_used_time));
        assertEquals("2 mins", text(main, R.id.tv_total_time));
        assertEquals("Minutes reset in " + main.getString(R.string.x_mins, "30"), text(main, R.id.tv_reset_time));
        assertEquals(main.getString(R.string.personal), text(main, R.id.tv_type));

        // 17990 s is 4.997 h, shown as 5 hours; 3 days minus 10 s below is shown as 3 days, built
        // from the plain days string rather than a format string.
        me.showQuota(quota("free", 1800, 0, now + 5 * 3600 - 10));
        assertEquals("Minutes reset in " + main.getString(R.string.x_hours, "5"), text(main, R.id.tv_reset_time));
        me.showQuota(quota("free", 1800, 0, now + 3 * 86400 - 10));
        assertEquals("Minutes reset in 3 " + main.getString(R.string.days), text(main, R.id.tv_reset_time));

        // Quota -1, an unlimited plan, hides the whole quota block.
        me.showQuota(quota("enterprise", -1, 0, now));
        assertEquals(View.GONE, main.findViewById(R.id.quota_container).getVisibility());
    }

    /** A running plan: cancelled at the period's end, paid on another platform, or paid here (cancel tip). */
    @Test
    public void subscriptionScreenTellsThePaidStatesApart() throws Exception {
        // A fixed end date, passed through DateFormats in the expected texts so the check follows
        // whatever format it uses.
        String end = "2027-01-17T00:00:00Z";
        // gp with cancel_at_period_end set: the tip names the end date and the subscribed block
        // stays hidden.
        Activity cancelled = subscription("gp", true, end);
        assertEquals(cancelled.getString(R.string.personal), text(cancelled, R.id.tv_cur_plan));
        assertEquals(cancelled.getString(R.string.canceled_sub_tips, DateFormats.INSTANCE.formatDate(end)),
                text(cancelled, R.id.tv_subscribe_other_platform));
        assertEquals(View.GONE, cancelled.findViewById(R.id.subscribed_container).getVisibility());

        // Paid on the web: only the other-platform message, no subscribed block.
        Activity elsewhere = subscription("web", false, end);
        assertEquals(elsewhere.getString(R.string.subscription_not_this_platform), text(elsewhere, R.id.tv_subscribe_other_platform));
        assertEquals(View.GONE, elsewhere.findViewById(R.id.subscribed_container).getVisibility());

        // Paid through gp and still renewing: the subscribed block, the pay time and a cancel
        // button whose dialog shows the gp cancel alert.
        Activity here = subscription("gp", false, end);
        assertEquals(View.VISIBLE, here.findViewById(R.id.subscribed_container).getVisibility());
        assertEquals(View.GONE, here.findViewById(R.id.go_subs_container).getVisibility());
        assertEquals(here.getString(R.string.at) + " " + DateFormats.INSTANCE.formatDate(end), text(here, R.id.tv_pay_time));
        here.findViewById(R.id.tv_cancel).performClick();
        assertEquals(here.getString(R.string.gp_cancel_sub_alert), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade_tips)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** The subscription screen over a stored workspace with a running personal plan (test data only). */
    private Activity subscription(String escrow, boolean cancelAtEnd, String end) throws Exception {
        // Stored before the activity is started, so it is the current workspace when the screen
        // opens.
        WorkspaceStore.saveCurrentWorkspace(new JSONObject().put("id", 5).put("owner_id", 7).put("title", "Team")
                .put("payment_escrow", escrow).put("subscription", new JSONObject().put("status", "active")
                        .put("price_id", "P1M").put("cancel_at_period_end", cancelAtEnd).put("current_period_end_at", end)
                        .put("plan", new JSONObject().put("category", "personal"))));
        return app.start(SubscriptionActivity.class, new Intent());
    }

    private static Quota quota(String type, long quota, long used, long end) {
        // Gson's fromJson parses leniently, so the unquoted keys and single-quoted type are
        // accepted.
        return new Gson().fromJson("{quota_type:'" + type + "', transcription_seconds_quota:" + quota
                + ", transcription_seconds_used:" + used + ", period_start:0, period_end:" + end + "}", Quota.class);
    }

    /** Logs in through the app and opens the Me tab. */
    private MainTabActivity meTab(String email, String password) {
        return openMe(app.mainTabs(email, password));
    }

    private MainTabActivity openMe(MainTabActivity main) {
        main.findViewById(R.id.tab_me).performClick();
        // tv_name may not exist until the Me fragment is created, so it is checked for null before
        // isShown.
        waitUntil(() -> main.findViewById(R.id.tv_name) != null && main.findViewById(R.id.tv_name).isShown());
        return main;
    }

    private Activity profile(MainTabActivity main) {
        // The profile screen opens from the user's name row; the instanceof check fails early if
        // another screen came up.
        main.findViewById(R.id.user_name_container).performClick();
        Activity profile = app.follow(main);
        assertTrue(profile instanceof ProfileSettingActivity);
        return profile;
    }

    /** Signs up through the app with the mailed code (password notes2025) and opens the Me tab. */
    private MainTabActivity signUp(String email) {
        LoginActivity login = app.reachLogIn();
        // The sign-up link is a ClickableSpan inside this view's text, so its onClick is called
        // directly with the view.
        TextView link = login.findViewById(R.id.sign_up_tv);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        SignUpActivity signUp = (SignUpActivity) app.follow(login);
        type(signUp, R.id.email_edit, email);
        signUp.findViewById(R.id.get_vcode_btn).performClick();
        // The verification code is read from the server once the request has reached it.
        waitUntil(() -> server.lastCode(email) != null);
        type(signUp, R.id.editText_verification_code, server.lastCode(email));
        type(signUp, R.id.pwd_edit, "notes2025");
        ((CheckBox) signUp.findViewById(R.id.policy_checkbox)).setChecked(true);
        signUp.findViewById(R.id.signup_btn).performClick();
        return openMe((MainTabActivity) app.follow(login));
    }

    private void submitInput(String text) {
        // The latest dialog is the one the row click just opened; its et_dir_name field takes the
        // text.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dir_name)).setText(text);
        input.findViewById(R.id.tv_confirm).performClick();
    }

    /** A GET of the server's own state as the signed-in user. */
    private static JSONObject get(String path) throws Exception {
        // Reads the server's state over HTTP with the current session's bearer token,
        // synchronously on the test thread; try-with-resources closes the response.
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + UserSession.get().getToken()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.email_edit, email);
        type(login, R.id.pwd_edit, password);
        login.findViewById(R.id.login_btn).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's TextWatchers, which is how the delete screen's submit button
     * reacts to typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
