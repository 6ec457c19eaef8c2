/*
 * Runs every check once, in the static initializer when the class is loaded, and stores the
 * results in static fields. It first builds a list of package names and sets packageFound if any
 * of them is installed. It then builds a list of relative and absolute paths and sets pathFound if
 * any of them exists. Both scans stop at the first match.
 */
package app.solleza;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;
import utils.AppUtils;

public final class DeviceCheck {
    public static final String firstConstant = StringDecoder.decode("");
    public static final String secondConstant = StringDecoder.decode("");
    /**
     * False unless the static scan finds an installed name. It also stays false when no Context is
     * available.
     */
    public static boolean packageFound = false;
    /**
     * Filled once with 39 decoded names and scanned in list order.
     */
    public static final ArrayList packageNames = new ArrayList();
    /**
     * True once any entry of checkPaths exists.
     */
    public static boolean pathFound = false;
    public static final ArrayList checkPaths;

    static {
        boolean packageMatch;
        boolean pathMatch;
        ArrayList packages = new ArrayList();

        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));
        packages.add(StringDecoder.decode(""));

        packageNames.addAll(packages);


        int i = 0;
        while (true) {
            ArrayList packageList = packageNames;
            if (i >= packageList.size()) {
                packageMatch = false;
                break;
            }
            // The context is read again for each name. If it is null, that name counts as not
            // installed.
            Context context = AppUtils.getContext();
            String packageName = (String) packageList.get(i);
            boolean installed;
            lookup: {
                // Empty names are skipped without querying the package manager.
                if (!TextUtils.isEmpty(packageName) && context != null) {
                    try {
                        // Below API 30 the package must also be enabled; from API 30 on it only has to be listed
                        if (Build.VERSION.SDK_INT < 30) {
                            // Flag 128 is PackageManager.GET_META_DATA. Only the enabled flag is
                            // used, so an installed but disabled package does not count.
                            installed = context.getPackageManager().getApplicationInfo(packageName, 128).enabled;
                        } else {
                            // The full installed list is fetched again for each name, so up to 39
                            // times. A null list counts as no match.
                            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
                            if (installedPackages != null) {
                                for (int k = 0; k < installedPackages.size(); k++) {
                                    if (installedPackages.get(k).packageName.equals(packageName)) {
                                        installed = true;
                                        break lookup;
                                    }
                                }
                            }
                            installed = false;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                } else {
                    installed = false;
                }
            }
            if (installed) {
                packageMatch = true;
                break;
            }
            i++;
        }
        packageFound = packageMatch;

        // Builds 4 paths relative to external storage and 7 absolute paths.
        ArrayList paths = new ArrayList();
        paths.add(new CheckPath(StringDecoder.decode(""), "TYPE_SDCARD"));
        paths.add(new CheckPath(StringDecoder.decode(""), "TYPE_SDCARD"));
        paths.add(new CheckPath(StringDecoder.decode(""), "TYPE_SDCARD"));
        paths.add(new CheckPath(StringDecoder.decode(""), "TYPE_SDCARD"));
        paths.add(CheckPath.absolute(StringDecoder.decode("")));
        paths.add(CheckPath.absolute(StringDecoder.decode("")));
        paths.add(CheckPath.absolute(StringDecoder.decode("")));
        paths.add(CheckPath.absolute(StringDecoder.decode("")));
        paths.add(CheckPath.absolute(StringDecoder.decode("")));
        paths.add(CheckPath.absolute(StringDecoder.decode("")));
        paths.add(CheckPath.absolute(StringDecoder.decode("")));

        checkPaths = paths;

        int index = 0;
        while (true) {
            if (index >= paths.size()) {
                pathMatch = false;
                break;
            }
            // For example, an external root R and a TYPE_SDCARD path p are tested as R + separator
            // + p. Any other tag uses the path unchanged.
            CheckPath checkPath = (CheckPath) paths.get(index);
            boolean exists;
            try {
                // SD card entries are relative to the external storage root
                exists = ("TYPE_SDCARD".equals(checkPath.type)
                        ? new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + checkPath.path) : new File(checkPath.path)).exists();
            } catch (Exception e) {
                exists = false;
            }
            if (exists) {
                pathMatch = true;
                break;
            }
            index++;
        }
        pathFound = pathMatch;
    }
}
