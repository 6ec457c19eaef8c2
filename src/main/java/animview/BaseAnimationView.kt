/*
 * Decides by keyword whether an animation applies and attaches one content view to the player when
 * it is first needed. bindView goes to ensureViewAdded, which builds the view through the
 * subclass's createView and keeps it in contentView for later calls. The lifecycle overrides are
 * final and only store flags or do nothing, so subclasses change behavior through createView and
 * ensureViewAdded.
 */
package animview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import animplugin.AnimationPluginCallback
import com.android.animation.player.AnimationPlayerView
import kd.n_2
import java.util.Locale

/**
 * Base class for animation views that are matched to an animation by keyword.
 * The content view is created on demand and added to the player view, filling it.
 */
abstract class BaseAnimationView<T : View>(
    @JvmField val keyword: String?
) : AnimationPluginCallback {

    @JvmField
    var finished = false
    @JvmField
    var isVisible: Boolean = true
    @JvmField
    var contentView: T? = null
    @JvmField
    var layerIndex: Int = 0
    @JvmField
    var scaleType: ImageView.ScaleType? = null

    init {
        // These maps are created but never kept.
        HashMap<String, Int>()
        HashMap<String, Int>()
    }

    override fun matchesKeyword(keyword: String?): Boolean {
        // A null keyword gives false; otherwise the keyword is lowercased with the default locale
        // and passed to n_2.o0 along with this view's keyword and false.
        return keyword?.lowercase(Locale.getDefault())?.let { n_2.o0(it, this.keyword, false) } == true
    }

    override fun bindView(view: AnimationPlayerView, assetsPath: String) {
        ensureViewAdded(view)
    }

    final override fun setVisibility(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    final override fun onStart() {
    }

    final override fun onStop() {
    }

    final override fun clearScaleType() {
        scaleType = null
    }

    final override fun resetFinished() {
        finished = false
    }

    open fun ensureViewAdded(view: AnimationPlayerView) {
        // While contentView stays set, later binds skip this block, so the view is created and
        // added once.
        if (contentView == null) {
            contentView = createView(view)
            view.addView(contentView)
            val layoutParams = contentView?.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            contentView?.layoutParams = layoutParams
        }
    }

    abstract fun createView(animationPlayerView: AnimationPlayerView): T
}
