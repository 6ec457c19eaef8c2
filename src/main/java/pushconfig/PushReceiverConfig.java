package pushconfig;

/**
 * The push receiver's state.
 */
public final class PushReceiverConfig {
    public static int state;
}
