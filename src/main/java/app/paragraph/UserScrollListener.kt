/*
 * Marks the list as user-scrolled when a drag starts and restarts a five-second timer that clears
 * the flag through the presenter's scrollIdleRunnable.
 */
package app.paragraph

import androidx.recyclerview.widget.RecyclerView

class UserScrollListener(private val presenter: TranscriptionDetailPresenter) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Other state changes only restart the timer while the flag is already set.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING && !presenter.userScrolling) return
        presenter.mainHandler.let {
            it.removeCallbacks(presenter.scrollIdleRunnable)
            presenter.userScrolling = true
            it.postDelayed(presenter.scrollIdleRunnable, 5000L)
        }
    }
}
