/*
 * Turns JS prompt() calls carrying an NDB or ndb URI into Java calls on its bridge. Host and
 * bridge class form the BridgeRegistry key. A registered method is invoked by reflection, and any
 * other name goes to BaseBridge.onHandleBridge when the bridge is one. Returning true claims every
 * prompt, so WebView shows no dialog.
 */
package com.android.web.jsbridge.bridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.android.web.jsbridge.support.BaseBridge;
import com.android.web.jsbridge.support.BrowserBridge;

import utils.AppUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

public class JsChromeClient extends BaseChromeClient {

    public final JsBridge bridge;

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            consoleMessage.messageLevel();
        }
        return super.onConsoleMessage(consoleMessage);
    }

    public JsChromeClient(BrowserBridge browserBridge) {
        this.bridge = browserBridge;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        String bridgeName = "";
        JsBridge jsBridge = this.bridge;
        if (jsBridge != null && !jsBridge.isDetached()) {
            String query;
            String callbackId;
            String methodName;
            if (!TextUtils.isEmpty(message) && (message.startsWith("NDB") || message.startsWith("ndb"))) {
                // ndb://<bridge>:<callbackId>/<method>?<json params>
                Uri uri = Uri.parse(message);
                bridgeName = uri.getHost();
                query = uri.getQuery();
                callbackId = "" + uri.getPort();
                methodName = "";
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    // Every slash is removed, so a path /a/b names method ab.
                    methodName = path.replace("/", "");
                }
            } else {
                // The bridge name stays empty here, and register refuses empty names, so the
                // lookup below finds no entry and logs not found.
                AppUtils.log("### wrong JSBridge protocol : " + message);
                query = "{}";
                methodName = "";
                callbackId = "";
            }
            AppUtils.log("### callJavaMethod uri : " + message);
            String key = bridgeName + "/" + jsBridge.getClass().getName();
            if (BridgeRegistry.bridgeMethods.containsKey(key)) {
                HashMap<String, Method> map = BridgeRegistry.bridgeMethods.get(key);
                if (map != null && map.size() != 0 && map.containsKey(methodName)) {
                    Method method = map.get(methodName);
                    AppUtils.log("### callJavaMethod method : " + method);
                    if (method != null) {
                        try {
                            AppUtils.log("### invoke java method : " + method.getName() + ", bridge : " + jsBridge);
                            // An empty or "null" id gets no callback, so the method receives null
                            // and cannot reply.
                            JsCallback callback = !TextUtils.isEmpty(callbackId) && !"null".equalsIgnoreCase(callbackId)
                                    ? new JsCallback(jsBridge.getWebView(), callbackId) : null;
                            method.invoke(jsBridge, new JSONObject(query), callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (jsBridge instanceof BaseBridge) {
                    // A method the bridge lacks goes on to the page actions (@JSAction, JSAMethodBus).
                    try {
                        ((BaseBridge) jsBridge).onHandleBridge(methodName, new JSONObject(query),
                                TextUtils.isEmpty(callbackId) ? null : new JsCallback(jsBridge.getWebView(), callbackId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                AppUtils.log("### callJavaMethod not found bridge : " + bridgeName);
            }
            // Answers the prompt so the page's prompt() call returns, whether or not a method was
            // found.
            result.confirm(null);
        } else if (result != null) {
            // A detached bridge still answers, with an empty string, and the prompt is still
            // claimed by the return below.
            result.confirm("");
        }
        return true;
    }

}
