package app.cookie;

import java.util.ArrayList;

/**
 * 如果有业务需要额外获取或者保存 Cookie 可使用此类中维护的加载/保存器链表
 */
public final class CookieStore {

    public final ArrayList<CookieProvider> savers = new ArrayList<>();
    public final ArrayList<CookieProvider> loaders = new ArrayList<>();

    /**
     * Every CookieJarImpl shares INSTANCE, so providers added here reach all jars.
     */
    public static final class Singleton {
        public static final CookieStore INSTANCE = new CookieStore();
    }

}
