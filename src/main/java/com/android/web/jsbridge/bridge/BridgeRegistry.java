/*
 * Keeps one process-wide map from a key made of page name, slash and bridge class name to the
 * methods of that class that JS may call. register fills it, and each prompt dispatch reads it.
 * Entries are never removed, and a repeat register for the same key returns early, so the first
 * scan wins.
 */
package com.android.web.jsbridge.bridge;

import android.text.TextUtils;

import utils.AppUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import org.json.JSONObject;

public final class BridgeRegistry {

    /**
     * Inner maps are keyed by method name; a Method belongs to the class, so every instance of
     * that class registered under the same page name shares one entry.
     */
    public static final HashMap<String, HashMap<String, Method>> bridgeMethods;

    public static boolean initialized;

    static {
        bridgeMethods = new HashMap<>();
        initialized = false;
    }

    public static void register(JsBridge bridge, String injectName) {
        if (!TextUtils.isEmpty(injectName)) {
            HashMap<String, HashMap<String, Method>> map = bridgeMethods;
            // Each page name is kept per bridge class, whose own methods answer its pages.
            if (bridge == null || map.containsKey(injectName + "/" + bridge.getClass().getName())) {
                return;
            }
            try {
                AppUtils.log("### register class : " + bridge.getClass().getName());
                Class<?> cls = bridge.getClass();
                HashMap<String, Method> methods = new HashMap<>();
                // Only plain public methods of the form (JSONObject, JsCallback) are exposed to JS
                for (Method method : cls.getMethods()) {
                    // getModifiers is a bit mask, so equality with PUBLIC alone rejects public
                    // methods that are also static, final, synchronized or abstract.
                    if (method.getModifiers() == Modifier.PUBLIC) {
                        String methodName = method.getName();
                        if (methodName != null) {
                            Class<?>[] parameterTypes = method.getParameterTypes();
                            if (parameterTypes != null && parameterTypes.length == 2 && parameterTypes[0] == JSONObject.class && parameterTypes[1] == JsCallback.class) {
                                methods.put(methodName, method);
                            }
                        }
                    }

                }
                // For example, page app and class com.x.B give the key app/com.x.B; a class with
                // no matching methods still stores an empty map.
                map.put(injectName + "/" + cls.getName(), methods);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
