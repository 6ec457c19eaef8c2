/*
 * Runs the app's start and log-in flows under Robolectric against a NoteServer started once for
 * the class. The session is cleared before each test, and AppDriver's finish runs after it.
 * AppDriver starts activities, and follow(activity) yields the activity that one started. Tests
 * type into fields by view id, click buttons or the first clickable span in a text, and wait with
 * waitUntil. Mailed verification codes are read back from the server's log. The cases cover the
 * launcher route, e-mail log-in, a wrong password, sign-up, password reset, the sign-up form's
 * enabling rules and the web sign-in return link.
 */
package com.app.noteai.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.app.noteai.ui.tab.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.noteai.ui.splash.LandingActivity;
import com.app.noteai.ui.splash.SplashActivity;
import com.app.noteai.ui.tab.MainTabActivity;
import com.votars.transcribe.R;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import noteconsole.EarlyProviders;
import noteserver.NoteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.app.noteai.ui.tab.AppDriver;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import user.UserSession;

/** The start and the log-in, through the app against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarlyProviders.class)
public class StartAndLogInTest {
    private static NoteServer server;

    @BeforeClass
    public static void startServer() {
        server = NoteServer.start();
    }

    private final AppDriver app = new AppDriver();

    @Before
    public void seed() {
        NoteServer.start();
        // Each test starts signed out, so routing and token checks never see an earlier test's
        // user.
        UserSession.get().clearSession();
    }

    @After
    public void destroy() {
        app.finish();
    }

    @Test
    public void startsAtSplashAndReachesLogIn() {
        // Resolves the launcher intent for this package to confirm SplashActivity is the declared
        // entry point before driving it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

        Activity splash = app.start(SplashActivity.class, launch);
        Activity landing = app.follow(splash);
        assertTrue(landing instanceof LandingActivity);
        assertTrue(app.follow(landing) instanceof LoginActivity);
        // Both earlier screens have finished, so they are no longer on the back stack once log-in
        // shows.
        assertTrue(splash.isFinishing() && landing.isFinishing());
    }

    @Test
    public void emailLogInReachesMainTabs() {
        LoginActivity login = app.reachLogIn();
        logIn(login, NoteServer.SEED_EMAIL, NoteServer.SEED_PASSWORD);

        assertTrue(app.follow(login) instanceof MainTabActivity);
        // The user now held in UserSession must be the seeded account.
        assertEquals(NoteServer.SEED_EMAIL, UserSession.get().getCurrentUser().email);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogIn() {
        LoginActivity login = app.reachLogIn();
        logIn(login, NoteServer.SEED_EMAIL, "wrongpass1");

        // The toast appears only after the server answers, so it is awaited. Its text is read
        // through the toast layout's R.id.toast_tv.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals("Wrong password", message.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A failed log-in leaves the token as an empty string.
        assertEquals("", UserSession.get().getToken());
    }

    @Test
    public void signUpWithTheMailedCodeLogsInAndReachesMainTabs() {
        LoginActivity login = app.reachLogIn();
        // The sign-up link is a ClickableSpan inside the text, not a separate view, so it is
        // clicked through clickSpan.
        clickSpan(login.findViewById(R.id.sign_up_tv));
        SignUpActivity signUp = (SignUpActivity) app.follow(login);

        type(signUp, R.id.email_edit, "cy@example.org");
        signUp.findViewById(R.id.get_vcode_btn).performClick();
        // The code is mailed only once the server handles the request, so the test waits until the
        // log holds a sign-up line for this address.
        waitUntil(() -> mailedCode("cy@example.org", "sign-up") != null);
        type(signUp, R.id.editText_verification_code, mailedCode("cy@example.org", "sign-up"));
        type(signUp, R.id.pwd_edit, "notes2025");
        ((CheckBox) signUp.findViewById(R.id.policy_checkbox)).setChecked(true);
        signUp.findViewById(R.id.signup_btn).performClick();

        // The main tabs are looked for as the next activity started from the log-in screen, while
        // the sign-up screen itself must finish.
        assertTrue(app.follow(login) instanceof MainTabActivity);
        assertTrue(signUp.isFinishing());
        assertEquals("cy@example.org", UserSession.get().getCurrentUser().email);
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCodeAndLogsInWithTheNewOne() {
        LoginActivity login = app.reachLogIn();
        clickSpan(login.findViewById(R.id.forgot_pwd_tv));
        Activity askCode = app.follow(login);
        type(askCode, R.id.email_edit, NoteServer.SEED_EMAIL);
        askCode.findViewById(R.id.get_vcode_btn).performClick();
        Activity reset = app.follow(askCode);

        type(reset, R.id.editText_verification_code, mailedCode(NoteServer.SEED_EMAIL, "password reset"));
        // Both password fields use the same inner pwd_edit id, so each is reached through its own
        // container, pwd_layout or pwd_confirm_layout.
        type(reset.findViewById(R.id.pwd_layout), "renewed2025");
        type(reset.findViewById(R.id.pwd_confirm_layout), "renewed2025");
        reset.findViewById(R.id.reset_btn).performClick();
        // The reset screen finishes only after the server replies, so it is awaited. By then the
        // code-request screen must have closed too.
        waitUntil(reset::isFinishing);
        assertTrue(askCode.isFinishing());

        // Logging in with the new password on the original log-in screen shows that the reset
        // reached the server.
        logIn(login, NoteServer.SEED_EMAIL, "renewed2025");
        assertTrue(app.follow(login) instanceof MainTabActivity);
    }

    /** The form rules: the code button needs a valid e-mail; sign-up also a code, a strong password and the policy. */
    @Test
    public void signUpFormEnablesItsButtonsByItsRules() {
        // Started directly with an empty intent, since only the form's own state is checked here.
        SignUpActivity signUp = app.start(SignUpActivity.class, new Intent());
        View codeButton = signUp.findViewById(R.id.get_vcode_btn);
        View submit = signUp.findViewById(R.id.signup_btn);
        View weakTip = signUp.findViewById(R.id.tv_pwd_format_tip);

        type(signUp, R.id.email_edit, "not-an-address");
        assertFalse(codeButton.isEnabled());
        type(signUp, R.id.email_edit, "cy@example.org");
        assertTrue(codeButton.isEnabled());

        type(signUp, R.id.editText_verification_code, "123456");
        // "short" shows the weak-password tip and keeps submit off. "notes2025" hides the tip, but
        // submit stays off until the policy box is checked.
        type(signUp, R.id.pwd_edit, "short");
        assertEquals(View.VISIBLE, weakTip.getVisibility());
        assertFalse(submit.isEnabled());

        type(signUp, R.id.pwd_edit, "notes2025");
        assertEquals(View.GONE, weakTip.getVisibility());
        assertFalse(submit.isEnabled());
        ((CheckBox) signUp.findViewById(R.id.policy_checkbox)).setChecked(true);
        assertTrue(submit.isEnabled());
    }

    /** The web sign-in's return link: its session is saved and Landing goes on to the main tabs; a link without one leads to log-in. */
    @Test
    public void returnLinkSavesItsSessionAndLandingRoutesByIt() throws Exception {
        // The session JSON is URL-encoded, then Base64-encoded without line wraps, then
        // URL-encoded again as the data parameter. Landing's handling is judged by the token and
        // e-mail it saves.
        String session = "{\"token\":\"t-41\",\"user\":{\"id\":\"41\",\"email\":\"dee@example.org\",\"name\":\"Dee\"}}";
        String data = Base64.encodeToString(URLEncoder.encode(session, "UTF-8").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("votarsauth://auth?data=" + URLEncoder.encode(data, "UTF-8") + "&platform=google"));
        // The link resolves to LandingActivity, so the app's intent filter for this scheme and
        // host points there.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(LandingActivity.class.getName(), target.activityInfo.name);

        Activity landing = app.start(LandingActivity.class, link);
        assertEquals("t-41", UserSession.get().getToken());
        assertEquals("dee@example.org", UserSession.get().getCurrentUser().email);
        assertTrue(app.follow(landing) instanceof MainTabActivity);

        UserSession.get().clearSession();
        // A link with no data parameter saves nothing, and Landing routes to log-in.
        Intent empty = new Intent(Intent.ACTION_VIEW, Uri.parse("votarsauth://auth?platform=google"));
        assertTrue(app.follow(app.start(LandingActivity.class, empty)) instanceof LoginActivity);
        assertEquals("", UserSession.get().getToken());
    }

    /**
     * Asserts the log-in button is enabled before clicking, so a form rule that keeps it off fails
     * here rather than as a missing screen later.
     */
    private void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.email_edit, email);
        type(login, R.id.pwd_edit, password);
        View button = login.findViewById(R.id.login_btn);
        assertTrue(button.isEnabled());
        button.performClick();
    }

    /** The last code the server mailed to the address for sign-up or password reset. */
    private static String mailedCode(String email, String purpose) {
        // Scans every log line and keeps the last match, so a resent code wins. It returns null
        // while no matching mail is logged, which the sign-up test's waitUntil relies on.
        String code = null;
        for (String line : server.log) {
            Matcher m = Pattern.compile("mail to " + email + ": your " + purpose + " code is (\\d+)").matcher(line);
            if (m.find()) code = m.group(1);
        }
        return code;
    }

    /**
     * setText fires the field's text watchers, which the form-rule test depends on to update its
     * buttons and tip.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Finds pwd_edit inside a given section, for screens with two password fields sharing that id.
     */
    private static void type(View section, String text) {
        ((EditText) section.findViewById(R.id.pwd_edit)).setText(text);
    }

    /**
     * Calls the first ClickableSpan in the view's text directly, as a tap on linked text would.
     */
    private static void clickSpan(TextView view) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
    }



}
