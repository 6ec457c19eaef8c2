package com.app.noteai.ui.tab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.noteai.ui.login.LoginActivity;
import com.app.noteai.ui.splash.SplashActivity;
import com.votars.transcribe.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import noteserver.NoteServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ui.workspace.WorkspaceStore;
import user.UserSession;

/** Drives the app through its own screens for the main-tab tests (as StartAndLogInTest does). */
public final class AppDriver {
    /** The activities made here, destroyed by finish() so that none keeps listening. */
    private final List<ActivityController<? extends Activity>> made = new ArrayList<>();

    public void finish() {
        for (int i = made.size() - 1; i >= 0; i--) {
            made.get(i).pause().stop().destroy();
        }
        made.clear();
    }

    /** The server seeded afresh, nobody signed in and no workspace kept (as a fresh install), then mainTabs. */
    MainTabActivity signedIn(String email, String password) {
        NoteServer.start();
        UserSession.get().clearSession();
        WorkspaceStore.currentWorkspace = null;
        WorkspaceStore.cachedWorkspaces = null;
        return mainTabs(email, password);
    }

    /** Ready to record: the websocket pointed at the server by the debug settings (HostConfig's default is fixed when it first loads), the microphone allowed. */
    public static void readyToRecord(NoteServer server) {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        app.debug.config.PreferenceStore.getPrefs().putString2("WEB_SOCKET_SCHEME", "ws://");
        app.debug.config.PreferenceStore.getPrefs().putString2("WEB_SOCKET", server.baseUrl().substring("http://".length()));
        shadowOf(application).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.FOREGROUND_SERVICE_MICROPHONE);
        shadowOf(application.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(application.getPackageName(), true);
    }

    /** Splash → Landing → log-in. */
    public LoginActivity reachLogIn() {
        Activity login = follow(follow(start(SplashActivity.class, new Intent())));
        assertTrue(login instanceof LoginActivity);
        return (LoginActivity) login;
    }

    /** Splash → Landing → log-in, signs in with the e-mail form and follows to the main tabs. */
    public MainTabActivity mainTabs(String email, String password) {
        Activity login = reachLogIn();
        ((EditText) login.findViewById(R.id.email_edit)).setText(email);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        MainTabActivity main = (MainTabActivity) follow(login);
        settle();
        return main;
    }

    /** The controller of an activity made here. */
    public ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> c : made) if (c.get() == activity) return c;
        throw new AssertionError("not made here: " + activity);
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        made.add(controller);
        return controller.get();
    }

    /** The next activity that the given one starts, created and resumed as the system would. */
    public Activity follow(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main thread (its clock too) while the requests go to the server, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests in flight come back (a second of the main thread's time). */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            waitUntil(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown texts under the view, in order, of the views with the given id. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, out);
        }
    }

    /** The shown view with the id whose row (its parent chain up to a list) shows the text. */
    static View inRow(View root, String text, int id) {
        View label = withText(root, text);
        if (label == null) throw new AssertionError("not shown: " + text);
        for (View row = label; row != null && row.getParent() instanceof View; row = (View) row.getParent()) {
            View found = row.findViewById(id);
            if (found != null && found.getVisibility() == View.VISIBLE) return found;
        }
        throw new AssertionError("no " + id + " beside " + text);
    }

    /** The list row that shows the text. */
    static View row(View root, String text) {
        View row = withText(root, text);
        if (row == null) throw new AssertionError("not shown: " + text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Taps the list row that shows the text. */
    public static void tapRow(View root, String text) {
        row(root, text).performClick();
        settle();
    }

    /** The shown text view with this text. */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
