/*
 * Starts one NoteServer per class, signs in against it and drives MainBrowserActivity's "browser"
 * bridge through WebChromeClient.onJsPrompt. Before that, the bridge registry is cleared and a
 * JSBrowserActivity is opened and destroyed on the same page. Every later call therefore runs
 * after that other activity's bridge has been set up. Answers are read as the WebView's last
 * loaded URL. The test checks the API domain, a wallet GET, a back press the page claims with
 * backEnsure, and closeWebView finishing the activity.
 */
package com.android.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import java.time.Duration;

import com.android.payment.ui.PaymentJobsTest;
import com.android.web.jsbridge.bridge.BridgeRegistry;
import com.app.noteai.ui.web.MainBrowserActivity;

import noteconsole.EarlyProviders;
import noteserver.NoteServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app's web page: its calls to the "browser" bridge reach MainBrowserBridge and the page's
 * actions (a back press the page claims, closing), and each answer goes back as NDB.onFinish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarlyProviders.class)
public class MainBrowserActivityTest {
    private static NoteServer server;

    @BeforeClass
    public static void startServer() {
        server = NoteServer.start();
    }

    /** Also after a page of another class (JSBrowserActivity's bridge) has registered the same bridge name. */
    @Test
    public void pageCallsReachTheBridgeAndTheAnswersReturn() throws Exception {
        PaymentJobsTest.signIn(server);
        // Empties the registry, so any bridge methods present afterwards were registered by the
        // activities built below.
        BridgeRegistry.bridgeMethods.clear();
        Robolectric.buildActivity(JSBrowserActivity.class, new Intent().putExtra(JSBrowserActivity.URL_KEY, server.baseUrl() + "/ai_note/"))
                .setup().pause().stop().destroy();
        Intent intent = new Intent().putExtra(MainBrowserActivity.URL_KEY, server.baseUrl() + "/ai_note/");
        ActivityController<MainBrowserActivity> controller = Robolectric.buildActivity(MainBrowserActivity.class, intent).setup();
        WebView page = controller.get().mJsBrowserFragment.mWebView;

        String domain = call(page, "ndb://browser:1/getApiDomain?{}");
        assertTrue(domain, domain.startsWith("javascript:NDB.onFinish('1', "));
        // getApiDomain answers with this server's base URL under "domain".
        assertEquals(server.baseUrl(), result(domain).getString("domain"));
        String assets = call(page, "ndb://browser:2/get?{\"url\":\"" + server.baseUrl() + "/v1/wallet/assets/\"}");
        assertTrue(assets, assets.startsWith("javascript:NDB.onFinish('2', "));
        // The wallet GET goes to this server, and the test expects a coin count of 0 for the
        // signed-in account.
        assertEquals(0, result(assets).getInt("coin"));

        // The back press is first offered to the page as an onEvent('backPressed') script wrapped
        // in try/catch, so a page without NDB raises no script error.
        controller.get().onBackPressed();
        assertEquals("javascript:try{NDB.onEvent('backPressed');}catch(e){}", shadowOf(page).getLastLoadedUrl());
        // backEnsure claims the back press for the page. Idling 200 ms of main-looper time lets
        // any delayed finish run, yet the activity must still not be finishing.
        call(page, "ndb://browser:3/backEnsure?{}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(controller.get().isFinishing());

        // closeWebView must have finished the activity by the time call's polling returns.
        call(page, "ndb://browser:4/closeWebView?{}");
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /**
     * Cuts the result object out of an answer, for example "javascript:NDB.onFinish('1', {...});"
     * gives "{...}".
     */
    private static JSONObject result(String answer) throws Exception {
        return new JSONObject(answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1));
    }

    /** The page's prompt, and the answer it gets once the main thread has run. */
    public static String call(WebView page, String message) throws InterruptedException {
        // Records the URL loaded before the prompt, then idles and sleeps 20 ms up to 200 times,
        // about 4 s, until a different URL is loaded. The last URL is returned whether it changed
        // or not.
        String before = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebChromeClient().onJsPrompt(page, "", message, "", new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        }));
        for (int i = 0; i < 200 && before.equals(shadowOf(page).getLastLoadedUrl()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(page).getLastLoadedUrl();
    }
}
