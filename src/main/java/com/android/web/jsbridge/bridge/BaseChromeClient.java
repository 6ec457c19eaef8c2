package com.android.web.jsbridge.bridge;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

public class BaseChromeClient extends WebChromeClient {

    // Falls back to a 1x1 bitmap when the default poster is unavailable
    @Override
    public final Bitmap getDefaultVideoPoster() {
        Bitmap bitmap = null;
        try {
            bitmap = super.getDefaultVideoPoster();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            return bitmap;
        }
        return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    }

}
