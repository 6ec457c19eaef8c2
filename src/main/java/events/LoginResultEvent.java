package events;

import com.android.app.muser.domain.User;

/** The outcome of a platform login: the user (code 0) or a failure code. */
public final class LoginResultEvent {
    public final User user;
    public final int code;

    public LoginResultEvent(User user, int code) {
        this.user = user;
        this.code = code;
    }

    public LoginResultEvent(int code) {
        this(null, code);
    }
}
