/*
 * Applies a speed picked in SpeedPopupWindow. The label shows the Double's text plus "x" (1.0
 * becomes "1.0x"), the player's speed changes, and an "audio_change_speed" event records the
 * document id and the speed.
 */
package app.paragraph

import android.os.Bundle
import app.binding.RecordingViewHolder
import analytics.AnalyticsTracker

class SpeedSelectedLambda(
    private val binding: RecordingViewHolder,
    private val owner: TranscriptionPlayerController
) : (Any?) -> Unit {

    override fun invoke(speed: Any?) {
        val value = (speed as Number).toDouble()
        binding.speedText.text = "${value}x"
        owner.player?.setPlaybackSpeed(value.toFloat())
        val target = value.toString()
        val bundle = Bundle()
        bundle.putString("doc_id", owner.document.id.toString())
        bundle.putString("target", target)
        AnalyticsTracker.getInstance().logEvent(bundle, "audio_change_speed")
    }
}
