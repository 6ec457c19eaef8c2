package events;

/** Closes the login screens. */
public final class CloseLoginEvent {
}
