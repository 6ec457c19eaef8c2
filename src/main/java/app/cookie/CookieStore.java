package app.cookie;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 如果有业务需要额外获取或者保存 Cookie 可使用此类中维护的加载/保存器链表
 */
public final class CookieStore {

    public final ArrayList<CookieProvider> savers = new ArrayList<>();
    public final ArrayList<CookieProvider> loaders = new ArrayList<>();
    /** Cookies a CacheWebView keeps, in memory and stored; cleared when it is destroyed. */
    public final HashMap<String, String> memoryCookies = new HashMap<>();
    public final HashMap<String, String> storedCookies = new HashMap<>();

    /**
     * Every CookieJarImpl shares INSTANCE, so providers added here reach all jars.
     */
    public static final class Singleton {
        public static final CookieStore INSTANCE = new CookieStore();
    }

}
