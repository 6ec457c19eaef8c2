/*
 * The no-argument constructor creates a User and discards it; the int constructor does nothing.
 */
package app.user.session;

import com.android.app.muser.domain.User;

public final class UserSession {
    public UserSession() {
        super();
        new User();
    }

    public UserSession(int i) {
    }
}
