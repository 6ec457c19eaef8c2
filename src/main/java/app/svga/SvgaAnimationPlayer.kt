/*
 * Plays SVGA animations inside an AnimationPlayerView. ensureViewAdded attaches the SVGAImageView
 * made by createView, and play maps the asset path through the URL store and hands the view, the
 * mapped URL and a listener to SvgaImageLoader. setLoopCount stores the count in layerIndex, and
 * only createView copies it into the view's loops, so a count set after the view exists does not
 * reach it. Both nested callbacks hold the player through a WeakReference, so a pending load or a
 * live view does not keep the player reachable.
 */
package app.svga

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import animview.BaseAnimationView
import app.image.ImageLoadListener
import app.image.SvgaImageLoader
import app.svga2.SvgaPlayerSdk
import app.url.mapper.UrlMapperModule
import com.android.animation.player.AnimationPlayerView
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference

class SvgaAnimationPlayer : BaseAnimationView("svga") {

    class PlayerCallback(instance: SvgaAnimationPlayer) : ImageLoadListener {

        val ref: WeakReference<SvgaAnimationPlayer> = WeakReference(instance)

        override fun onFinished() {

            val wr = ref.get()
        }

        override fun onError() {

            val wr = ref.get()

            val player = ref.get()
        }
    }

    override fun play(playerView: AnimationPlayerView, assetsPath: String) {

        ensureViewAdded(playerView)

        // The loader gets the view through a nullable cast, so a missing view passes null, while a
        // view of another type throws ClassCastException.
        val loaderBuilder = SvgaImageLoader.Builder().let {

            it.setView(contentView as SVGAImageView?)

            SvgaPlayerSdk.getFactory().getUserId()

            val finalUrl = UrlMapperModule.getStore().map(assetsPath)

            it.setTag(finalUrl)
                .setListener(PlayerCallback(this))

            it
        }

        val imageLoader = SvgaImageLoader(loaderBuilder)

        imageLoader.load()
    }

    override fun isSupportedAsset(url: String?): Boolean {
        // Accepts whatever the base class accepts, plus any url ending in "png", e.g. "a/b.png";
        // for a null url only the base result counts.
        return super.isSupportedAsset(url) || url?.endsWith("png") == true
    }

    override fun ensureViewAdded(playerView: AnimationPlayerView) {

        super.ensureViewAdded(playerView)

        // scaleType is applied only when one was set; otherwise the view keeps its own default.
        if (scaleType != null) {
            (contentView as SVGAImageView?)?.scaleType = scaleType
        }
    }

    override fun createView(parentView: AnimationPlayerView): View {

        val ctx = parentView.context

        val svgaView = SVGAImageView(ctx, null).also {

            it.setCallback(SvgaDrawCallback(this))

            it.loops = layerIndex

            // 播放结束后，是否清空画布，也就是清空最后一帧
            it.clearCanvasAfterStop = !finished

            // 当控件从窗口中移除时，是否清空画布，也就是清空最后一帧
            it.clearOnDetachedFromWindow = visible
        }

        return svgaView
    }

    override fun stopPlay() {

        (contentView as SVGAImageView?)?.setImageBitmap(null)
        (contentView as SVGAImageView?)?.d(true)
    }

    override fun setLoopCount(count: Int) {

        // -1 is stored as 0; every other value, other negatives included, is kept as given, e.g. 3
        // stays 3.
        val cnt = if (count == -1) 0 else count

        layerIndex = cnt
    }

    class SvgaDrawCallback(instance: SvgaAnimationPlayer) : CollectionUtils() {

        val ref: WeakReference<SvgaAnimationPlayer> = WeakReference(instance)

        override fun onDrawFrame() {
            // Returns quietly once the player has been collected, and does nothing until
            // player.finished is true.
            val player = ref.get() ?: return

            if (!player.finished) {
                return
            }

            val aniView = player.contentView as SVGAImageView?

            if (aniView != null && aniView.measuredWidth != 0 && aniView.measuredHeight != 0) {
                try {
                    aniView.drawToBitmap(Bitmap.Config.ARGB_8888)
                } catch (exp: Throwable) {
                    exp.printStackTrace()
                }
            }

            (player.contentView as SVGAImageView?)?.d(true)

            (player.contentView as SVGAImageView?)?.a()
        }
    }
}
