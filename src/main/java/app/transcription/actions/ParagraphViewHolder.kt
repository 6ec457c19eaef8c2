/*
 * A paragraph row that keeps the base class binding and then hides the leading and trailing views.
 * bind forwards to bindParagraph with the arguments swapped into place.
 */
package app.transcription.actions

import android.view.View
import com.app.noteai.ui.transcription.detail.domains.Paragraph

class ParagraphViewHolder(view: View): app.transcription.paragraph.ParagraphViewHolder(view) {

    override fun bindParagraph(paragraph: Paragraph?, position: Int) {
        super.bindParagraph(paragraph, position)
        // A null paragraph still goes through the base binding, but the hiding below is skipped.
        paragraph ?: return

        binding.leadingView.visibility = View.GONE
        binding.trailingView.visibility = View.GONE
    }

    override fun bind(position: Int, item: Paragraph?) {
        this.bindParagraph(item as Paragraph?, position)
    }

}
