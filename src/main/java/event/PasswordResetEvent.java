package event;

/** Posted when the password has been reset; both reset screens close on it. */
public final class PasswordResetEvent {
}
