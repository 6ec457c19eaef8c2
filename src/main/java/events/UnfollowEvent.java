package events;

/** The current user stopped following someone. */
public final class UnfollowEvent {
}
