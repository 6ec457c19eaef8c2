package events;

/** Posted when the signed-in user's profile (name, avatar) has changed. */
public final class UserUpdateEvent {
}
