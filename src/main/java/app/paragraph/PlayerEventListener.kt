/*
 * Implements a Media3 Player.Listener that drives the play button's selected state from player
 * callbacks and shows an error toast when playback fails.
 */
package app.paragraph

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.binding.RecordingViewHolder
import app.common.ToastUtils
import com.votars.transcribe.R

/**
 * Keeps the play button in sync with the player and reports playback errors.
 */
class PlayerEventListener(
    private val binding: RecordingViewHolder,
    private val owner: TranscriptionPlayerController
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Deselecting the button after an error lets the next click in ControlClickListener start
        // playback again.
        binding.playButton.isSelected = false
        ToastUtils.showErrorToast(owner.activity, R.string.video_play_failed)
    }

    override fun onIsPlayingChanged(playing: Boolean) {
        super.onIsPlayingChanged(playing)
        binding.playButton.isSelected = playing
    }
}
