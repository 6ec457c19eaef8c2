package preferenceevent;

/** Posted after the display language has been changed. */
public final class LanguageChangedEvent {
}
