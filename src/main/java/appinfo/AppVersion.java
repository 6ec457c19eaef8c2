/*
 * Holds the installed package's version code as text, filled by loadVersionCode.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version code, read once from the package manager.
 */
public final class AppVersion {
    /**
     * Stays empty until a load succeeds; a failed load keeps the previous value.
     */
    public static String versionCode = "";

    public static void loadVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(info.getLongVersionCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
