/*
 * Per-drawable store of string-keyed lookups, with booleans, bitmaps, strings, text paints, static
 * and boring layouts, int arrays, dynamic drawers and two kinds of draw callback each in its own
 * HashMap. The maps are unsynchronized HashMaps, so use from more than one thread needs outside
 * locking. release clears every map but leaves the enabled flag as it is.
 */
package app.svga2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;

public final class ResourceCache {

    public final HashMap<String, Boolean> booleanCache = new HashMap<>();
    public final HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    public final HashMap<String, String> stringCache = new HashMap<>();
    public final HashMap<String, TextPaint> textPaintCache = new HashMap<>();
    public final HashMap<String, StaticLayout> staticLayoutCache = new HashMap<>();
    public final HashMap<String, BoringLayout> boringLayoutCache = new HashMap<>();
    public final HashMap<String, func.FoldOperation<Canvas, Integer, Boolean>> drawCallbacks = new HashMap<>();
    public final HashMap<String, int[]> intArrayCache = new HashMap<>();

    public final HashMap<String, DynamicDrawer> dynamicDrawers = new HashMap<>();
    public final HashMap<String, func.QuadFunction<Canvas, Integer, Integer, Integer, Boolean>> dynamicDrawCallbacks = new HashMap<>();

    public boolean enabled;

    /** Empties every map, so the drawable that owned this cache holds none of its resources. */
    public void release() {
        booleanCache.clear();
        bitmapCache.clear();
        stringCache.clear();
        textPaintCache.clear();
        staticLayoutCache.clear();
        boringLayoutCache.clear();
        drawCallbacks.clear();
        intArrayCache.clear();
        dynamicDrawers.clear();
        dynamicDrawCallbacks.clear();
    }
}
