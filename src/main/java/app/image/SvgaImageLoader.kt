/*
 * Loads an image or SVGA animation into an SVGAImageView from the URL held in tag, with settings
 * copied from a Builder. SVGA URLs are parsed through SvgaParser, and the result is applied only
 * if the view's tag still matches when parsing ends. Other URLs go to Glide, except those ending
 * in mp4. Paths that cannot load end in showFallback, which also reports completion to
 * loadCallback.
 */
package app.image

import android.os.Handler
import android.os.Looper
import androidx.annotation.DrawableRes
import app.svga2.SvgaParser
import app.svga2.SvgaRestoreTask
import app.svga2.SvgaVideoItem
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference

class SvgaImageLoader(builder: Builder) {
    val tag: String?
    val viewRef: WeakReference<SVGAImageView?>
    val callback: SvgaParser.ParseCallback? = null
    val handler: Handler = Handler(Looper.getMainLooper())
    val loadCallback: LoadCallback?
    val resetOnMismatch: Boolean

    @DrawableRes
    val placeholderRes: Int

    init {
        tag = builder.tag
        resetOnMismatch = builder.resetOnMismatch
        // Held weakly: if the view is gone, load shows the fallback and a finished parse for it is
        // ignored.
        viewRef = WeakReference(builder.view)
        loadCallback = builder.loadCallback
        placeholderRes = builder.placeholderRes
    }

    val callbackProxy: NoOpListener = object : NoOpListener() {
        override fun onVideoReady(videoItem: SvgaVideoItem) {
            val viewCache = viewRef.get()
            if (viewCache != null) {
                // Each load rewrites the view's tag, so a mismatch means the view got another URL
                // meanwhile, e.g. it was reused for b.svga while a.svga was still parsing.
                val isMatch: Boolean =
                    viewCache.getTag() != null && viewCache.getTag() is String && (viewCache.getTag() == tag)
                // Without resetOnMismatch, a stale result is still applied to the view.
                if (resetOnMismatch && !isMatch) {
                    videoItem.release()
                    showFallback() // 显示降级 View
                } else {
                    viewCache.d(true)
                    viewCache.post(SvgaRestoreTask(viewCache, videoItem))
                    if (loadCallback != null) {
                        val totalTime = videoItem.frames * 1000 / (if (videoItem.fps <= 0) 20 else videoItem.fps)
                        loadCallback?.onFinish()
                    }
                }
            }
        }

        override fun showFallback() {
            this@SvgaImageLoader.showFallback() // 显示降级 View
        }
    }

    fun load() {
        if (tag?.endsWith("svga", ignoreCase = true) == true) {
            val viewCache = viewRef.get()
            if (viewCache == null) {
                showFallback()
            } else {
                // The same URL with a drawable already present skips parsing.
                if (tag == viewCache.getTag() && viewCache.getSVGADrawable() != null) {
                    if (!viewCache.v) {
                        viewCache.c()
                    }
                } else {
                    viewCache.setImageResource(placeholderRes)
                    // The tag is written right after the placeholder is set, before the task is
                    // posted. The match check in callbackProxy reads this tag.
                    viewCache.setTag(tag)
                    // The parse is posted to the main looper rather than started inline.
                    handler.post(Runnable {
                        val originUrl = tag
                        SvgaParser.parse(originUrl, callbackProxy)
                    })
                }
            }
        } else {
            // A null tag (no URL) shows the fallback. This suffix check is case-sensitive, so
            // "a.MP4" goes to Glide.
            if (tag != null && !tag.endsWith("mp4")) {
                //不处理动画，直接显示封面
                val bindView = viewRef.get()
                if (bindView == null) {
                    showFallback()
                } else {
                    // Clearing the tag makes any earlier SVGA parse for this view mismatch when it
                    // completes.
                    bindView.setTag(null)
                    Glide.with(bindView.context).load(tag).into(SvgaDrawableTarget(this))
                    if (loadCallback != null) loadCallback!!.onStart()
                }
            } else {
                showFallback()
            }
        }
    }

    fun showFallback() {
        // onFinish is reported even when the view is gone.
        if (loadCallback != null) {
            loadCallback!!.onFinish()
        }
        val view = viewRef.get()
        if (view == null || view.getCallback() == null) return
        view.getCallback().a()
    }

    /**
     * Plain mutable settings; SvgaImageLoader copies them once in its constructor, so later
     * changes to a Builder do not affect an existing loader.
     */
    class Builder {
        var tag: String? = null
        var view: SVGAImageView? = null
        var loadCallback: LoadCallback? = null
        var resetOnMismatch = false

        @DrawableRes
        var placeholderRes = 0
    }
}
