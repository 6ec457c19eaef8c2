/*
 * Clears the owner's paragraph selection for any nonzero index by removing the highlight from that
 * row's bound view holder; index 0 does nothing.
 */
package app.paragraph

class ClearSelectionAction(val owner: TranscriptionDetailPresenter) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (index) {
            0 -> {}
            else -> {
                val paragraph = owner.selectedParagraph ?: return
                val position = owner.paragraphAdapter.dataSet.indexOf(paragraph)
                owner.findViewHolder(position)?.setSelectedBackground(false)
                owner.selectedParagraph = null
            }
        }
    }
}
