/*
 * Merges a paragraph into the one before it and splits it back out. Undo saves the previous
 * paragraph's text, length and duration, appends the target's images and content, extends the
 * duration, removes the target and records the merge. Redo restores from those saved values and
 * reinserts the target.
 */
package app.transcription.edit

import com.app.noteai.ui.transcription.detail.domains.Paragraph

class MergeParagraphCommand(
    timestamp: Long,
    private val targetParagraph: Paragraph,
    private val paragraphs: ArrayList<Paragraph>,
) : EditCommand(timestamp) {
    /**
     * Fixed at construction, and both methods read position index - 1, so the target must be in
     * the list and not first or the lookup throws.
     */
    private val index = paragraphs.indexOf(targetParagraph)
    private var preParagraphOriginalText: String? = ""
    var preParagraphOriginalLength = 0
    private var preParagraphOriginalDuration = 0L

    override fun undo() {
        val preParagraph = paragraphs[index - 1] ?: return
        preParagraphOriginalText = preParagraph.content
        preParagraphOriginalLength = preParagraph.plainText.length
        preParagraph.images?.addAll(targetParagraph.images ?: emptyList())
        preParagraph.content += targetParagraph.content
        preParagraphOriginalDuration = preParagraph.duration
        // Grows by the gap between the two end times, e.g. end times 10000 and 15000 add 5000.
        preParagraph.duration += targetParagraph.endTime - preParagraph.endTime
        paragraphs.removeAt(index)
        history.mergeParagraphs(timestamp, preParagraph, targetParagraph)
    }

    override fun redo() {
        val preParagraph = paragraphs[index - 1] ?: return
        preParagraph.images?.removeAll(targetParagraph.images ?: emptyList())
        preParagraph.content = preParagraphOriginalText
        preParagraph.duration = preParagraphOriginalDuration
        paragraphs.add(index, targetParagraph)
        history.splitParagraph(timestamp, preParagraph, targetParagraph)
    }
}
