/*
 * Starts or stops the presenter's 200 ms progress loop as playback starts or stops.
 */
package app.paragraph

import androidx.media3.common.Player

class PlayerStateListener(val owner: TranscriptionDetailPresenter) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Clearing every pending message also cancels any other runnable posted on this handler.
        owner.mainHandler.removeCallbacksAndMessages(null)
        if (isPlaying) owner.mainHandler.postDelayed(owner.mUpdatePlayProgressTask, 500L)
    }
}
