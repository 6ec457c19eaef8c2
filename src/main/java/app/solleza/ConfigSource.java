package app.solleza;

import java.util.HashMap;

import user.UserSession;

/**
 * The values every API request carries: the signed-in user's token, common query parameters and
 * extra HTTP headers.
 */
public final class ConfigSource {
    public final HashMap<String, String> queryParams = new HashMap<>();
    public final HashMap<String, String> headers = new HashMap<>();

    public String token() {
        return UserSession.getToken();
    }
}
