package prefs;

import storage.PreferenceStore;

/**
 * The flags of recharged SKUs (one per SKU id an order was returned for).
 */
public final class PrefsHolder extends PreferenceStore {
    public static PreferenceStore instance;

    public PrefsHolder() {
        super("PrefsHolder");
    }
}
