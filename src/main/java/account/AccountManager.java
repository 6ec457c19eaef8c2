package account;

import org.json.JSONObject;

import user.UserSession;

/**
 * Keeps the logged-in account: an updated session replaces the stored one.
 */
public final class AccountManager {
    public static final AccountManager instance = new AccountManager();

    public void update(JSONObject sessionJson) {
        if (sessionJson != null) {
            UserSession.INSTANCE.save(sessionJson);
        }
    }
}
