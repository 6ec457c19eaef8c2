/*
 * Creates one RemoteTextStore on the first call and returns that same instance afterwards;
 * synchronized, so concurrent first calls cannot create two.
 */
package app.config;

import app.remote.RemoteTextStore;

/**
 * Holds the remote-config texts.
 */
public final class ConfigManager {
    private static RemoteTextStore textStore;

    public static synchronized RemoteTextStore getTextStore() {
        if (textStore == null) {
            textStore = new RemoteTextStore();
        }
        return textStore;
    }
}
