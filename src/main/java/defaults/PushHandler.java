package defaults;

/**
 * A handler the push manager keeps for tracking and for clicks.
 */
public final class PushHandler {
    public final int type;

    public PushHandler(int type) {
        this.type = type;
    }
}
