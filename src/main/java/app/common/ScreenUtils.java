/*
 * Converts dp to pixels using the system density and caches the screen height.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.WindowManager;

public final class ScreenUtils {

    public static int screenHeightCache;

    public static int dp2px(float vdp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (vdp * scale + 0.5F);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenHeight() {
        // Zero marks the cache as empty, so the height is read once and then kept.
        if (screenHeightCache == 0) {
            WindowManager wm = (WindowManager) utils.AppUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            screenHeightCache = wm.getDefaultDisplay().getHeight();
        }

        return screenHeightCache;
    }

}
