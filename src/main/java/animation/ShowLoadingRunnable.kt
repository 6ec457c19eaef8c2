/*
 * When run, makes the holder's player view visible and plays the progress_loading.svga asset
 * there; a null view means nothing happens.
 */
package animation

import android.view.View

class ShowLoadingRunnable(private val owner: AnimationPlayerHolder.MainHandlerHolder,
                          private val player: AnimationPlayerHolder) : java.lang.Runnable {

    private val self get() = player
    override fun run() {
        self.playerView?.apply {
            visibility = View.VISIBLE
            this.playAsset("progress_loading.svga")
        }
    }
}
