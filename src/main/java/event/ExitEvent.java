package event;

/**
 * Asks the main screen to close.
 */
public class ExitEvent {
}
