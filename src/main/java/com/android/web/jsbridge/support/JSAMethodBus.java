/*
 * Keeps one shared registry that maps each registered object to the bridge methods it exposes,
 * found by reflection through JSAction. register walks each target's class and its superclasses.
 * It keeps public, non-static methods whose parameters are exactly (JSONObject, JsCallback) and
 * indexes them by action name. Any other annotated method is logged and skipped.
 */
package com.android.web.jsbridge.support;

import android.text.TextUtils;
import android.util.Log;

import com.android.web.jsbridge.bridge.JsCallback;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

public final class JSAMethodBus {
    /**
     * Maps each target object to a HashMap from action name to Method. Lookups by target use that
     * object's equals and hashCode.
     */
    public final HashMap bridgeMethods = new HashMap();
    public static volatile JSAMethodBus instance;

    /**
     * Lazily creates the one shared instance on the first call and returns it on every later call.
     */
    public static synchronized JSAMethodBus getInstance() {
        if (instance == null) {
            synchronized(JSAMethodBus.class) {
                if (instance == null) {
                    instance = new JSAMethodBus();
                }
            }
        }

        return instance;
    }

    /**
     * 扫描每个目标及其父类中带 {@link JSAction} 注解的方法，按 action 名登记
     */
    public final void register(Object... targets) {
        for(int i = 0; i < targets.length; ++i) {
            Object target = targets[i];
            // A target already present is skipped, so registering it again does not rescan it. A
            // target that yielded no methods was never stored, so it is rescanned on every call.
            if (!this.bridgeMethods.containsKey(target)) {
                HashMap methodMap = new HashMap();
                for(Class clz = target.getClass(); clz != null; clz = clz.getSuperclass()) {
                    String name = clz.getName();
                    // Stops at platform classes, so only app classes in the hierarchy are scanned,
                    // starting with the subclass and moving up.
                    if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                        break;
                    }

                    Method[] methods = clz.getDeclaredMethods();

                    for(int index = 0; index < methods.length; ++index) {
                        Method method = methods[index];
                        Annotation annotation = method.getAnnotation(JSAction.class);
                        if (annotation instanceof JSAction) {
                            String action = ((JSAction)annotation).name();
                            if (TextUtils.isEmpty(action)) {
                                Log.e("JSAMethodBus", "JSAction => no action arg，target method can't be found:==> " + method.getName());
                            } else {
                                int mod = method.getModifiers();
                                // public, and not static, bridge, abstract or synthetic
                                if (((mod & 1) != 0) && ((mod & 0x1448) == 0)) {
                                    Class[] methodParamsTypes = method.getParameterTypes();
                                    if (methodParamsTypes.length != 2) {
                                        Log.e("JSAMethodBus", "method params error, should have 2 params, like method(JSONObject, JsCallback):==> " + method.getName());
                                    } else {
                                        Class type1 = methodParamsTypes[0];
                                        Class type2 = methodParamsTypes[1];
                                        // Types are compared by class name rather than by Class
                                        // identity.
                                        if (type1.getName().equals(JSONObject.class.getName()) && type2.getName().equals(JsCallback.class.getName())) {
                                            // A later put with the same action replaces the
                                            // earlier entry. Superclasses are scanned after
                                            // subclasses, so a superclass method wins a name
                                            // clash.
                                            methodMap.put(action, method);
                                        } else {
                                            Log.e("JSAMethodBus", "bridge method params type error, (" + type1.getSimpleName() + ", " + type2.getSimpleName() + "), should be (JSONObject, JsCallback):==> " + method.getName());
                                        }
                                    }
                                } else {
                                    Log.e("JSAMethodBus", "method should be public and not static:==> " + method.getName());
                                }
                            }
                        }
                    }
                }

                if (!methodMap.isEmpty()) {
                    this.bridgeMethods.put(target, methodMap);
                }
            }
        }
    }
}
