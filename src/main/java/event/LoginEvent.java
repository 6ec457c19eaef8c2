package event;

/** Posted when a session has been saved, by any way of signing in. */
public final class LoginEvent {
}
