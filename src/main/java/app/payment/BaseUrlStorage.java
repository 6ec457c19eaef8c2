/*
 * Preferences on the app context stored under the name "BaseUrlStorage"; instance is a static slot
 * that is not set here.
 */
package app.payment;

public final class BaseUrlStorage extends app.device.PrefsHelper {
    public static BaseUrlStorage instance;

    public BaseUrlStorage() {
        super(utils.AppUtils.getAppContext(), "BaseUrlStorage");
    }
}
