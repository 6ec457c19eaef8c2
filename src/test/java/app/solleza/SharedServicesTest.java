/*
 * Checks the app-wide services that other screens lean on: how the API host is chosen, and how a
 * sign-in answer becomes the stored session. It also covers the email and password rules, and how
 * a server error body becomes a RequestError along with the header and query every request
 * carries. Last, it checks that a password-reset event reaches the EventBus. Much of this lives in
 * static or stored state: a system property, debug preferences, the user session, and the global
 * header interceptor and result dispatcher. tearDown resets the property, the preferences and the
 * session after each test.
 */
package app.solleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.app.muser.domain.User;
import com.android.m.retrofit.BaseApi;
import com.app.noteai.ui.login.LoginPresenter;
import com.app.noteai.ui.login.VerificationCodeApi;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import app.common.CommonUtils;
import app.debug.config.PreferenceStore;
import app.listeners.ResetPasswordCallback;
import app.listeners.ResetPasswordPresenter;
import app.net.error.RequestError;
import de.greenrobot.event.EventBus;
import event.PasswordResetEvent;
import net.HeaderInterceptor;
import net.ResultDispatcher;
import observer.CallbackObserver;
import okhttp3.ResponseBody;
import retrofit2.Response;
import user.UserModel;
import user.UserSession;
import user.api.UserApi;

/** The host setting, the session, the account rules, server errors and the event bus. */
@RunWith(RobolectricTestRunner.class)
public class SharedServicesTest {

    @After
    public void tearDown() {
        System.clearProperty("noteai.api.host");
        // Writing null clears the debug scheme and host, so the host comes from the property
        // again.
        PreferenceStore.getPrefs().putString2("HTTP_SCHEME", null);
        PreferenceStore.getPrefs().putString2("HTTP_HOST", null);
        UserSession.clearSession();
    }

    @Test
    public void hostComesFromTheDebugPreferencesElseFromTheSetting() {
        System.setProperty("noteai.api.host", "127.0.0.1:18080");
        assertEquals("http://127.0.0.1:18080/", HostConfig.getBaseUrl());

        // Once set, the debug preferences take precedence over the property.
        PreferenceStore.getPrefs().putString2("HTTP_SCHEME", "https://");
        PreferenceStore.getPrefs().putString2("HTTP_HOST", "10.0.2.2:9000");
        // getApiDomain is the scheme plus the host with no slash; baseUrl adds the slash.
        assertEquals("https://10.0.2.2:9000", HostConfig.getApiDomain());
        assertEquals("https://10.0.2.2:9000/", HostConfig.baseUrl());
    }

    @Test
    public void signInAnswerIsSavedAsTheSessionReadBackAndCleared() {
        user.api.UserSession answer = new Gson().fromJson(
                "{\"token\":\"t1\",\"user\":{\"id\":\"7\",\"email\":\"ann@example.org\",\"name\":\"Ann\"}}",
                user.api.UserSession.class);
        AtomicReference<User> signedIn = new AtomicReference<>();
        // handleResponse stores the answer as the current session and reports the user to the
        // callback.
        LoginPresenter.handleResponse(RuntimeEnvironment.getApplication(), Response.success(answer),
                (error, user) -> signedIn.set(user));

        assertEquals("7", signedIn.get().id);
        assertEquals("7", UserSession.getCurrentUser().id);
        // The token is read back through ConfigProvider, the same provider the header interceptor
        // is given later.
        assertEquals("t1", new ConfigProvider(new ConfigSource()).getToken());
        // as after a restart: read from the stored profile
        UserModel stored = new UserModel("user_session");
        assertEquals("ann@example.org", stored.loadUser().email);
        // isCurrentUser compares against the stored id, here "7".
        assertTrue(UserSession.isCurrentUser("7"));

        UserSession.clearSession();
        // After clearSession, the user id, the token and the stored profile all read back as empty
        // strings rather than null.
        assertEquals("", UserSession.getCurrentUser().id);
        assertEquals("", UserSession.getToken());
        assertEquals("", stored.loadUser().id);

        // a refusal whose body isn't JSON gives its status and its text
        AtomicReference<RequestError> refused = new AtomicReference<>();
        LoginPresenter.handleResponse(RuntimeEnvironment.getApplication(),
                Response.error(502, ResponseBody.create(null, "Bad Gateway")), (error, user) -> refused.set(error));
        // The HTTP status becomes statusCode, and the raw body text becomes the reason.
        assertEquals(502, refused.get().statusCode);
        assertEquals("Bad Gateway", refused.get().reason);
    }

    @Test
    public void emailAndPasswordRules() {
        assertTrue(CommonUtils.isValidEmail("ann@example.org"));
        // A domain without a dot fails, and so does an address containing a space.
        assertFalse(CommonUtils.isValidEmail("ann@example"));
        assertFalse(CommonUtils.isValidEmail("ann example.org"));
        assertTrue(CommonUtils.isStrongPassword("secret123"));
        // Six characters fail even with letters and digits, while nine pass. A password also needs
        // at least one letter and one digit, and may not contain a space.
        assertFalse(CommonUtils.isStrongPassword("short1"));
        assertFalse(CommonUtils.isStrongPassword("lettersonly"));
        assertFalse(CommonUtils.isStrongPassword("12345678"));
        assertFalse(CommonUtils.isStrongPassword("with space1"));
    }

    @Test
    public void serverErrorBodyBecomesRequestErrorAndTheTokenIsSent() throws Exception {
        AtomicReference<String> auth = new AtomicReference<>();
        AtomicReference<String> query = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/users/vcode/", exchange -> {
            auth.set(exchange.getRequestHeaders().getFirst("Authorization"));
            query.set(exchange.getRequestURI().getRawQuery());
            // The RequestError must carry the body's code and msg, not the HTTP 400.
            byte[] body = "{\"code\":40005,\"msg\":\"invalid email\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // what NoteAIApp sets up
            System.setProperty("noteai.api.host", "127.0.0.1:" + server.getAddress().getPort());
            // The base URL is derived from the property set just above.
            BaseApi.setGlobalBaseUrl(HostConfig.baseUrl());
            ConfigSource source = new ConfigSource();
            // a common query parameter with characters that a URL reserves reaches the server whole
            source.queryParams.put("note", "a&b=c d");
            // The Authorization header is built through this provider from the session saved
            // below, preceded by settings.prefix.
            HeaderInterceptor.instance.configProvider = new ConfigProvider(source);
            HeaderInterceptor.Settings settings = new HeaderInterceptor.Settings();
            settings.prefix = "NOTEWAVE ";
            HeaderInterceptor.instance.settings = settings;
            // This parser is what reads code and msg out of the error body.
            ResultDispatcher.instance.resultParser = new ResponseParser();
            // The session must hold the token before the request is made, because the interceptor
            // reads it when the request goes out.
            UserSession.save(new JSONObject().put("id", "7").put("token", "t1"));

            AtomicReference<RequestError> error = new AtomicReference<>();
            UserApi api = new VerificationCodeApi().getRestfulApi();
            api.requestVerificationCode(BaseApi.createRequestBody(new JSONObject().put("source_id", "x")))
                    .enqueue(new CallbackObserver<>((e, data) -> error.set(e), CommonUtils.tertiary));
            // Polls for up to about 5 s, draining the main looper each time, because the result is
            // delivered there.
            for (int i = 0; i < 500 && error.get() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertNotNull(error.get());
            assertEquals(40005, error.get().statusCode);
            assertEquals("invalid email", error.get().reason);
            // The header is the configured prefix followed by the session token.
            assertEquals("NOTEWAVE t1", auth.get());
            // Form encoding keeps the reserved characters intact: & becomes %26, = becomes %3D and
            // the space becomes a plus sign.
            assertTrue(Arrays.asList(query.get().split("&")).contains("note=a%26b%3Dc+d"));
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** Listens as ResetPasswordActivity does. */
    public static final class ResetScreen {
        /**
         * The last event delivered; it stays null until one arrives.
         */
        PasswordResetEvent received;

        /**
         * EventBus finds this handler by its method name and calls it on the main thread.
         */
        public void onEventMainThread(PasswordResetEvent event) {
            received = event;
        }
    }

    @Test
    public void passwordResetAnswerReachesTheResetScreens() {
        ResetScreen screen = new ResetScreen();
        EventBus.getDefault().register(screen);
        try {
            // A successful answer, here with a null call, makes the callback post a
            // PasswordResetEvent.
            new ResetPasswordCallback(new ResetPasswordPresenter())
                    .onResponse(null, Response.success(new user.api.UserSession()));
            // Main-thread delivery is queued on the looper, so the looper must be drained before
            // the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(screen.received);
        } finally {
            // Unregistering in finally keeps the shared default bus from holding this screen into
            // later tests.
            EventBus.getDefault().unregister(screen);
        }
    }
}
