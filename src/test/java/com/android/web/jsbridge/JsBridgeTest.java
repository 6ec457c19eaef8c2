/*
 * Opens CustomerInfoActivity under Robolectric with a saved user session and a page URL, then
 * feeds bridge messages straight to the WebView's WebChromeClient.onJsPrompt. Each answer is read
 * back as the last URL the WebView loaded. One test checks a page action that answers with the
 * user's fields. The other runs two GET calls against a MockWebServer: the first gets the 200 body
 * and the second the 403 error. The session is saved before the activity is built, and each test
 * ends by moving the activity through pause, stop and destroy.
 */
package com.android.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.android.iap.ui.customer.CustomerInfoActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import user.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A page's bridge calls (prompt "ndb://bridge:callbackId/method?json") reach the bridge method
 * and the page's registered actions, and the result goes back as NDB.onFinish.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private ActivityController<CustomerInfoActivity> controller;
    private WebView webView;

    @Before
    public void openPayerPage() throws Exception {
        // Saved before setup(); the getUserInfo test expects this id 42 and name Ann back as
        // userId and userName.
        UserSession.INSTANCE.save(new JSONObject("{\"id\":\"42\",\"name\":\"Ann\",\"token\":\"t\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerInfoActivity.class)
                .putExtra("gateway", "card").putExtra("url", "http://localhost/payer/");
        controller = Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup();
        // Taken from the activity's fragment, so the test drives the same WebView whose chrome
        // client the activity installed.
        webView = controller.get().mJsBrowserFragment.mWebView;
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Acts as if the page had called prompt() with the message, then idles the main looper once
     * and returns the last loaded URL. The JsPromptResult receiver does nothing because the answer
     * is read from the loaded URL instead.
     */
    private String call(String message) {
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        client.onJsPrompt(webView, "http://localhost/payer/", message, "", new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void actionOfThePageAnswersWithItsResult() throws Exception {
        String answer = call("ndb://payer:7/getUserInfo?{}");
        assertTrue(answer, answer.startsWith("javascript:NDB.onFinish('7', "));
        // Cuts from the first '{' to the last '}', dropping the "javascript:NDB.onFinish('7', "
        // prefix and the closing ");".
        JSONObject user = new JSONObject(answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1));
        assertEquals("42", user.getString("userId"));
        assertEquals("Ann", user.getString("userName"));
    }

    @Test
    public void networkCallAnswersWithTheBodyOrTheError() throws Exception {
        MockWebServer server = new MockWebServer();
        // MockWebServer serves queued responses in order, so call 9 gets the 200 body and call 10
        // gets the 403.
        server.enqueue(new MockResponse().setBody("{\"coins\":5}"));
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"code\":60001,\"msg\":\"no\",\"err_code\":60001,\"err_msg\":\"no\"}"));
        server.start();
        try {
            String url = server.url("/v1/wallet/assets/").toString();
            // A successful body is passed to the page unchanged as the second onFinish argument.
            assertEquals("javascript:NDB.onFinish('9', {\"coins\":5});", awaitAnswer("ndb://payer:9/get?{\"url\":\"" + url + "\"}"));
            String error = awaitAnswer("ndb://payer:10/get?{\"url\":\"" + url + "\"}");
            // Only err_code and err_msg are required in the error answer, so it is checked with
            // contains and the rest of its shape is left open.
            assertTrue(error, error.contains("\"err_code\":60001") && error.contains("\"err_msg\":\"no\""));
        } finally {
            server.shutdown();
        }
    }

    /**
     * A network answer may arrive after more than one idle. This loop polls up to 400 times with
     * 50 ms sleeps, about 20 s in all, for a new URL containing NDB.onFinish. If none comes, it
     * returns whatever was loaded last, so the failing assertion shows it.
     */
    private String awaitAnswer(String message) throws InterruptedException {
        String before = shadowOf(webView).getLastLoadedUrl();
        call(message);
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(webView).getLastLoadedUrl();
            if (url != null && !url.equals(before) && url.contains("NDB.onFinish")) {
                return url;
            }
            Thread.sleep(50);
        }
        return shadowOf(webView).getLastLoadedUrl();
    }
}
