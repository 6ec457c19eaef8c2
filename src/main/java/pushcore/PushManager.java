package pushcore;

import defaults.PushHandler;

/**
 * Holds the push handlers and the click callbacks.
 */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public PushHandler trackHandler;
    public PushHandler clickHandler;
    public PushCallbackRegistry callbackRegistry;

    public static PushManager getInstance() {
        return INSTANCE;
    }
}
