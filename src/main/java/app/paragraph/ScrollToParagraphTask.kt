package app.paragraph

/**
 * Scrolls the list so the paragraph at index is at the top, offset pixels down.
 */
class ScrollToParagraphTask(
    private val index: Int,
    private val offset: Int,
    private val owner: TranscriptionDetailPresenter
) : Runnable {
    override fun run() {
        if (index >= 0) owner.layoutManager.scrollToPositionWithOffset(index, offset)
    }
}
