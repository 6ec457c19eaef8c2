/*
 * The start command's web view (see ConsoleSession): Robolectric draws no page and runs no
 * script. This shadow of WebView (it extends Robolectric's own, which keeps working) keeps the
 * page that a WebView was asked to load apart from the scripts the app sends to it (javascript:
 * addresses and evaluateJavascript), so that the screen can show both.
 * Use: @Config(shadows = PhoneWebView.class).
 */
package noteconsole;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class PhoneWebView extends ShadowWebView {
    String page;
    String script;

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url != null && url.startsWith("javascript:")) script = url.substring("javascript:".length());
        else page = url;
        super.loadUrl(url, headers);
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        this.script = script;
        super.evaluateJavascript(script, callback);
    }
}
