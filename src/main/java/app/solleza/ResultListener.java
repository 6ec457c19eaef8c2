package app.solleza;

import app.net.error.RequestError;
import net.ResultDispatcher;
import retrofit2.Response;
import user.UserSession;

/**
 * Sees every failed API answer: a 401 means the server no longer accepts the session's token, so
 * the session is dropped and the next start asks to sign in again.
 */
public final class ResultListener implements ResultDispatcher.ResultListener {
    @Override
    public void onResult(Response<?> response, RequestError error) {
        if (response != null && response.code() == 401) {
            UserSession.clearSession();
        }
    }
}
