package event;

/** Posted on sign-out; the screens of the signed-in user close on it. */
public final class LogoutEvent {
}
