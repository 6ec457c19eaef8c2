/*
 * Switches a paragraph's text between its comment HTML and its earlier content: undo applies the
 * new text, redo restores the text captured at construction, and each pushes the current content
 * and speaker to history.
 */
package app.transcription.edit

import api.ApiCallback
import com.app.noteai.ui.transcription.detail.domains.Paragraph

class EditParagraphTextCommand(
    timestamp: Long,
    private val paragraph: Paragraph,
) : EditCommand(timestamp) {
    private val originalText = paragraph.content
    private var newText: String? = null

    private fun syncParagraph() {
        history.updateParagraph(
            timestamp,
            paragraph.id,
            paragraph.content,
            paragraph.speaker,
            TextCallback(),
        )
    }

    override fun undo() {
        // Computed only on the first undo, so later undos reuse that same result.
        if (newText == null) newText = paragraph.toCommentHtml()
        paragraph.content = newText
        syncParagraph()
    }

    override fun redo() {
        paragraph.content = originalText
        syncParagraph()
    }

    class TextCallback : ApiCallback()
}
