package app.paragraph

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * A comment chosen in the comment list: the paragraph that holds it and its id.
 */
fun interface OnCommentSelectedListener {
    fun onCommentSelected(paragraph: Paragraph, commentId: String)
}
