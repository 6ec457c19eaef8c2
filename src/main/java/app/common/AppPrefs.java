/*
 * Process-wide static string settings, each starting empty.
 */
package app.common;

/**
 * 应用设置缓存
 */
public final class AppPrefs {

    public static String defaultToken = "";
    public static String defaultText = "";
    public static String defaultTag = "";

}
