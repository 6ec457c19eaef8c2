/*
 * Responds to a long press on a paragraph outside edit mode. It hides the keyboard, makes the
 * paragraph the presenter's selectedParagraph and shades its row if that row has a bound view
 * holder. It then swaps the default panel for the selection and edit panels.
 */
package app.paragraph

import android.view.View
import app.common.CommonUtils
import app.speaker.ParagraphAdapter
import app.transcription.paragraph.ParagraphViewHolder
import com.app.noteai.ui.transcription.detail.domains.Paragraph

class ParagraphSelectListener(private val presenter: TranscriptionDetailPresenter) :
    ParagraphAdapter.OnItemLongClickListener {
    override fun onItemLongClick(
        holder: ParagraphViewHolder, paragraph: Paragraph
    ) {
        if (presenter.editMode.value == true) return

        CommonUtils.hideKeyboard(presenter.activity, presenter.layoutBinding.searchInput)
        presenter.selectedParagraph = paragraph
        val adapter = presenter.paragraphAdapter
        (presenter.findViewHolder(adapter.dataSet.indexOf(paragraph)) as ParagraphViewHolder?)
            ?.setSelectedBackground(true)
        presenter.layoutBinding.let {
            it.selectionPanel.visibility = View.VISIBLE
            it.editPanel.visibility = View.VISIBLE
            it.defaultPanel.visibility = View.GONE
            // The bottom bar stays hidden when the list holds at most one paragraph.
            it.bottomBar.visibility = if (adapter.dataSet.size <= 1) View.GONE else View.VISIBLE
        }
    }
}
