package event;

/**
 * A document was added (an upload finished): the file list reloads.
 */
public class DocumentEvent {
}
