/*
 * Colours the status bar and chooses light or dark icons from the colour's luminance; setup and
 * its three aliases all apply opaque white.
 */
package ui.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

public final class StatusBarUtils {
    /** Id of the view that stands for the status bar when content is drawn under it. */
    public static final int statusBarViewId = View.generateViewId();

    /** The app's status bar: white, with dark icons. */
    public static void setup(Activity activity) {
        setStatusBarColor(activity, Color.WHITE);
    }

    /**
     * apply, applyTo and setStatusBarStyle only delegate to setup, so changing setup changes all
     * three.
     */
    public static void apply(Activity activity) {
        setup(activity);
    }

    public static void applyTo(Activity activity) {
        setup(activity);
    }

    public static void setStatusBarStyle(Activity activity) {
        setup(activity);
    }

    /** 设置状态栏颜色 + 动态亮色/深色模式 */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        // The window must draw system bar backgrounds and must not be translucent for
        // setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 按 alpha = 0 换算颜色，结果为不透明色
        int alpha = 0;
        // With alpha 0 the factor is 1, so each channel rounds back to itself and only the alpha
        // is forced to 0xff: 0x80123456 becomes 0xff123456.
        float factor = 1 - alpha / 255f;
        int red = (int) ((color >> 16 & 0xff) * factor + 0.5);
        int green = (int) ((color >> 8 & 0xff) * factor + 0.5);
        int blue = (int) ((color & 0xff) * factor + 0.5);
        activity.getWindow().setStatusBarColor(0xff << 24 | red << 16 | green << 8 | blue);
        // Luminance below 0.5 clears the light-status-bar flag to get light icons; white has
        // luminance 1, so setup sets the flag and gets dark icons.
        final boolean darkTheme = ColorUtils.calculateLuminance(color) < 0.5;
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(darkTheme
                ? visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
