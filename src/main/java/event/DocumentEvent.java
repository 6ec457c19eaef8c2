package event;

/**
 * Posted when a document changed (a recording screen closed, the server reported an update, a
 * title was changed): the document lists load again.
 */
public final class DocumentEvent {
}
