/*
 * Mode 0 only ends the user-scrolling flag. Any other mode, outside edit mode, moves the progress
 * bar to the player position unless a seek is in progress and syncs the transcript to it.
 */
package app.paragraph

class PlayProgressTask(val owner: TranscriptionDetailPresenter, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> owner.userScrolling = false
            else -> {
                if (owner.editMode.value != true) {
                    val position = owner.player?.contentPosition ?: 0L
                    if (!owner.isSeeking) {
                        owner.layoutBinding.progressBar.updatePosition(position)
                    }
                    owner.syncToPosition(position)
                }
                // Re-posts the owner's task every 200 ms, so it keeps ticking until the handler's
                // callbacks are removed.
                owner.mainHandler.postDelayed(owner.mUpdatePlayProgressTask, 200L)
            }
        }
    }
}
