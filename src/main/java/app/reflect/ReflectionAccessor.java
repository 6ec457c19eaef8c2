/*
 * Chooses, once at class load, between LegacyReflectionAccessor and ModernReflectionAccessor by
 * VersionUtils.sdkInt (below 9 gives the legacy one) and shares that one instance as IMPL.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

import compat.VersionUtils;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor IMPL;

    public abstract void makeAccessible(AccessibleObject filed);

    static {
        IMPL = VersionUtils.sdkInt < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();
    }
}
