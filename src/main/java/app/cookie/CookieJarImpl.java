/*
 * Bridges OkHttp cookie handling to the WebView CookieManager, so HTTP requests and WebViews share
 * one cookie store. Providers registered in the CookieStore singleton can take over either
 * direction. Both methods synchronize on this jar.
 */
package app.cookie;

import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie 持久化接口，用自定义策略实现应用内Cookie的持久化
 */
public final class CookieJarImpl implements CookieJar {

    public final CookieStore store;

    public CookieJarImpl() {
        this.store = CookieStore.Singleton.INSTANCE;
    }


    @Override @NonNull
    public final synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // cookies of the request are first read from the WebView CookieManager
        List<Cookie> cookies = new ArrayList<>();
        // CookieManager returns name=value pairs joined by semicolons. Each pair is parsed against
        // the request URL, and pairs that fail to parse are dropped.
        String cookiesStr = CookieManager.getInstance().getCookie(url.toString());
        if (!TextUtils.isEmpty(cookiesStr)) {
            String[] cookieArrays = cookiesStr.split(";");
            for (String cookieStr : cookieArrays) {
                Cookie cookie = Cookie.parse(url, cookieStr);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        }
        // each loader of the CookieStore replaces the cookie list
        ArrayList<CookieProvider> loaders = store.loaders;
        // When any loader exists, the CookieManager cookies parsed above are discarded and the
        // last loader's list is returned.
        if (loaders != null && !loaders.isEmpty()) {
            for (CookieProvider loader : loaders) {
                cookies = loader.getCookies();
            }
        }
        return cookies;
    }

    @Override
    public final synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        // each saver of the CookieStore replaces the cookies to be saved
        ArrayList<CookieProvider> savers = store.savers;
        // In the same way, the last saver's list fully replaces the response cookies before they
        // are written.
        if (savers != null && !savers.isEmpty()) {
            for (CookieProvider saver : savers) {
                cookies = saver.getCookies();
            }
        }
        // save to CookieManager
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookies) {
            // Each cookie is stored in its Set-Cookie text form under the full response URL.
            cookieManager.setCookie(url.toString(), cookie.toString());
        }
    }

}
