package com.simple.mvp;

import java.lang.reflect.InvocationHandler;

/**
 * The stand-in view a presenter talks to while no view is attached: every call does nothing and
 * answers the default value of its return type.
 */
public final class ViewProxyFactory {

    public static boolean isViewInterface(Class<?> type) {
        return MvpView.class.isAssignableFrom(type);
    }

    public static final InvocationHandler invocationHandler = (proxy, method, args) -> {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    };
}
