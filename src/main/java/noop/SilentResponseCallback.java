package noop;

import com.android.app.muser.domain.User;

import app.net.error.RequestError;
import callback.ResponseCallback;
import de.greenrobot.event.EventBus;
import event.LoginEvent;

/**
 * The sign-up result: shows nothing; a user, whose session is saved by then, announces the log-in
 * as the other ways of logging in do.
 */
public final class SilentResponseCallback implements ResponseCallback<User> {
    @Override
    public void onComplete(RequestError error, User user) {
        if (error == null && user != null) {
            EventBus.getDefault().post(new LoginEvent());
        }
    }
}
