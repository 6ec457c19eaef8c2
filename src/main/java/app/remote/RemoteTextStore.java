package app.remote;

import app.device.PrefsHelper;

/**
 * Texts that remote configuration may override, keyed by language ("en_payment_bottom_text");
 * without remote configuration the callers' fallback strings show.
 */
public final class RemoteTextStore extends PrefsHelper {
    public RemoteTextStore() {
        super("remote_config_texts");
    }
}
