package app.paragraph

import android.text.Editable
import app.transcription.edit.MergeParagraphCommand
import app.transcription.paragraph.ParagraphViewHolder

/**
 * After a merge, on the row that now holds both texts: its comment spans are mapped on the text
 * the row's EditText edits (the copy handed in is set aside), so typing goes on in that text, and
 * the caret is put where the two texts were joined.
 */
class TextSpannable(
    presenter: TranscriptDetailPresenter,
    private val holder: ParagraphViewHolder,
    private val edit: MergeParagraphCommand,
    spannable: Editable
) {
    fun clear(copy: Editable) {
        val text = holder.mBinding.etContent.text
        holder.paragraph?.applyCommentSpans(text)
        holder.setContentFocus(minOf(edit.preParagraphOriginalLength, text.length))
    }
}
