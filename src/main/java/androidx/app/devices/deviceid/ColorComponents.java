package androidx.app.devices.deviceid;

import android.graphics.Color;

/**
 * Color instances and getComponent need Android API level 26 or higher.
 */
public final class ColorComponents{
    // component index 2 of the color (blue in an RGB color space)
    public static float blue(Color color){
        return color.getComponent(2);
    }
}
