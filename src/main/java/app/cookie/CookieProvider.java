package app.cookie;

import java.util.List;

/**
 * CookieStore 中维护的 Cookie 加载或保存器
 */
public interface CookieProvider {

    /**
     * @return 返回一个 cookie 集合
     */
    List getCookies();

}
