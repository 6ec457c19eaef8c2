package listener;

/**
 * Listens to the press-to-record widget (AudioRecordLayout).
 */
public interface AudioRecordListener {
}
