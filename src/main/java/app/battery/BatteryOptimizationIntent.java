/*
 * Opens a battery-settings screen for this app when invoked as a Kotlin Function0, trying up to
 * three launches in order. It first asks the system to exempt this package from battery
 * optimizations. If starting that activity throws, it picks a manufacturer-specific settings
 * activity by substring-matching the lowercased device brand, or the general settings screen for
 * any other brand. If that launch throws as well, it opens the general settings screen without a
 * guard. invoke always returns null, so callers use it only for its side effect.
 */
package app.battery;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import kotlin.jvm.functions.Function0;

public final class BatteryOptimizationIntent implements Function0 {

    public BatteryOptimizationIntent(Context context) {
        this.context = context;
    }

    @Override public Object invoke() {
        final Context ctx = this.context;
        // Lowercased once so each brand check below is a case-insensitive substring match.
        final String brand = Build.BRAND.toLowerCase();
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The "package:" URI names this app as the one to exempt.
            Uri data = Uri.parse("package:" + ctx.getPackageName());
            intent.setData(data);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when the direct exemption request could not be started.
            try {
                Intent intent = new Intent();
                if (brand.contains("huawei")){
                    ComponentName component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                    intent.setComponent(component);
                }else if (brand.contains("xiaomi")) {
                    ComponentName component = new ComponentName("com.miui.powerkeeper","com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
                    intent.setComponent(component);
                } else if (brand.contains("oppo")) {
                    ComponentName component = new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
                    intent.setComponent(component);
                } else if (brand.contains("vivo")) {
                    ComponentName component = new ComponentName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
                    intent.setComponent(component);
                } else if (brand.contains("samsung")) {
                    ComponentName component = new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
                    intent.setComponent(component);
                } else if (brand.contains("meizu")) {
                    ComponentName component = new ComponentName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
                    intent.setComponent(component);
                    // Only this branch passes the package name as an extra; the other components
                    // are opened without it.
                    intent.putExtra("packageName", ctx.getPackageName());
                } else {
                    // Brands matching none of the checks get the general settings action instead
                    // of an explicit component.
                    intent.setAction(Settings.ACTION_SETTINGS);
                }
                ctx.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Not wrapped in a try block, so an exception from this last fallback leaves
                // invoke.
                ctx.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }
        // Function0 needs a return value; null signals no result.
        return null;
    }

    public final Context context;
}
