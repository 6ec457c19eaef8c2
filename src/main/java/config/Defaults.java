package config;

import java.util.HashMap;

/**
 * <b>描述</b>：配置默认值
 */
public final class Defaults {

    /**
     * Compile-time constant; callers inline 0, so a change needs them recompiled.
     */
    public final static int         ZERO        = 0;            // 默认0

    /** The push state the click receiver reads. */
    public static int state;

    static {
        new HashMap<>();
        new HashMap<>();
    }
}
