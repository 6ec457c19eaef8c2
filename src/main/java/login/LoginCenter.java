package login;

/** The user module's log-in centre. */
public final class LoginCenter {
    public static final LoginCenter instance = new LoginCenter();
}
