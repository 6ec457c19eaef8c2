/*
 * Holds Build.BRAND URL-encoded as UTF-8, computed once per instance in the constructor; if
 * encoding throws, the field keeps its initial value.
 */
package app.device;

import android.os.Build;

import java.net.URLEncoder;

public final class BrandEncoder {
    public static final BrandEncoder INSTANCE = new BrandEncoder();

    public String encodedBrand = "";

    public BrandEncoder() {
        try {
            encodedBrand = URLEncoder.encode(Build.BRAND, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
