package config;

import utils.AppUtils;

/**
 * Toast settings: where the texts of the success and error toasts come from.
 */
public final class ToastConfig {
    private static final ToastConfig INSTANCE = new ToastConfig();

    public interface TextProvider {
        String getText(int resId);
    }

    public TextProvider textProvider = resId -> AppUtils.getAppContext().getString(resId);

    public static ToastConfig getInstance() {
        return INSTANCE;
    }
}
