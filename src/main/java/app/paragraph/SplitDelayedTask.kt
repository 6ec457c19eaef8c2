package app.paragraph

import app.model.SplitParagraphEvent

/**
 * After a split: puts the caret at the start of the new paragraph, offset rows below the split
 * one.
 */
class SplitDelayedTask(
    private val presenter: TranscriptDetailPresenter,
    event: SplitParagraphEvent,
    private val position: Int,
    private val offset: Int
) : Runnable {
    override fun run() {
        if (position < 0) return
        presenter.findViewHolder(position + offset)?.setContentFocus(0)
    }
}
