/*
 * Dispatches clicks by an action code fixed at construction: 0 opens the playback speed popup, 1
 * toggles playback, and any other value opens the file actions dialog for a document. The untyped
 * holder and data are cast per action, so each code must come with matching types or onClick
 * throws ClassCastException.
 */
package app.paragraph

import android.view.View
import app.binding.RecordingViewHolder
import app.common.CommonUtils
import app.common.ScreenUtils
import app.filelist.DocumentHolder
import com.app.noteai.ui.tab.file.FileActionsDialog
import com.app.noteai.ui.tab.file.domains.Document

class ControlClickListener : View.OnClickListener {

    private val action: Int
    private val holder: Any
    private val data: Any

    /**
     * Always builds the play toggle (action 1), with the controller as holder and the binding as
     * data.
     */
    constructor(binding: RecordingViewHolder, controller: TranscriptionPlayerController) {
        this.action = 1
        this.holder = controller
        this.data = binding
    }

    constructor(action: Int, holder: Any, data: Any) {
        this.action = action
        this.holder = holder
        this.data = data
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val controller = holder as TranscriptionPlayerController
                val binding = data as RecordingViewHolder
                val listener = SpeedSelectedLambda(binding, controller)
                val popup = TranscriptionPlayerController.SpeedPopupWindow(controller.activity, listener)
                // The negative y offset lifts the popup 360 dp above the speed label's bottom
                // edge, so it opens upward.
                popup.showAsDropDown(binding.speedText, 0, -ScreenUtils.dp2px(360.0f))
            }
            1 -> {
                val binding = data as RecordingViewHolder
                val controller = holder as TranscriptionPlayerController
                val button = binding.playButton
                // The selected state is flipped first and then read back, so selected now means
                // start playing.
                button.isSelected = !button.isSelected
                val selected = button.isSelected
                val player = controller.player
                if (selected) {
                    // State 4 is Player.STATE_ENDED, so a finished track restarts from 0 instead
                    // of staying at its end.
                    if (player != null && player.playbackState == 4) {
                        player.seekTo(0L)
                        player.playWhenReady = true
                    }
                    player?.play()
                    // Passing false logs "play_audio"; updatePlayState logs "pause_audio" only for
                    // true.
                    controller.updatePlayState(false)
                } else {
                    player?.pause()
                    controller.updatePlayState(true)
                }
            }
            else -> {
                val holderDoc = holder as DocumentHolder
                val document = data as Document
                val type = DocumentHolder.viewType
                val context = holderDoc.context2
                if (context != null) {
                    CommonUtils.showDialog(
                        FileActionsDialog(context, document.title ?: "", document)
                    )
                }
            }
        }
    }
}
