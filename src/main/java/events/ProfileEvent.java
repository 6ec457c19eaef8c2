package events;

/** A change of the shown profile. */
public final class ProfileEvent {
}
