package config;

import app.config.ConfigManager;
import app.device.PrefsHelper;

/**
 * The remote-config texts (the same store as ConfigManager's).
 */
public final class ConfigProvider {
    public static PrefsHelper getPrefs() {
        return ConfigManager.getTextStore();
    }
}
