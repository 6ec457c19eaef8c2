package app.paragraph

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * A comment chosen in the comment list, by id: onSelected gets the first paragraph whose text
 * carries that comment, with the id.
 */
class OnCommentSelectedListener(
    private val paragraphs: List<Paragraph>,
    private val onSelected: (Paragraph, String) -> Unit
) : (String) -> Unit {
    override fun invoke(commentId: String) {
        paragraphs.firstOrNull { p -> Paragraph.extractCommentIds(p.content ?: "").any { it.split(",").contains(commentId) } }
            ?.let { onSelected(it, commentId) }
    }
}
