/*
 * Drawable that renders one frame of an SVGA video through SvgaDrawer. Callers set frame and
 * scaleType, then unhide it. A draw failure hides it and releases its resources.
 */
package app.svga2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.drawer.SvgaDrawer
import app.error.ExceptionUtils

class SvgaDrawable(
        val videoItem: SvgaVideoEntity,
        resourceCache: ResourceCache
) : Drawable() {

    private val drawer = SvgaDrawer(videoItem, resourceCache)

    var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX 

    var frame: Int = 0

    /**
     * Starts hidden, so draw paints nothing until setHidden(false) is called.
     */
    private var hidden = true


    fun release() {
        videoItem.clear()
        drawer.pendingDraws.clear()
        drawer.resourceCache.release()
    }

    fun setHidden(hidden: Boolean) {
        // Skips the invalidate when the state is unchanged.
        if (this.hidden == hidden) return
        this.hidden = hidden

        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (hidden) return

        try {
            drawer.draw(canvas, frame, scaleType)
        } catch (e: Throwable) {
            // Hiding first makes every later draw return early, so a broken frame does not fail
            // again on each redraw.
            setHidden(true)
            release()
            ExceptionUtils.logErrorWithKey("SVGADrawable draw", e)
        }
    }

    /**
     * Alpha and color filters are ignored, and the opacity is always reported as transparent.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity() = PixelFormat.TRANSPARENT

}
