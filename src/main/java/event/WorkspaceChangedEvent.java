package event;

/** Posted when the current workspace changes; the main screen restarts in the new one. */
public final class WorkspaceChangedEvent {
}
