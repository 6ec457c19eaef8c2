/*
 * Splits a paragraph at a plain-text index into itself and a new paragraph placed right after it,
 * and merges them back on redo. Undo maps the index to a position in the HTML, cuts the content
 * there, carries an open comment span across the cut, divides the duration and records the split.
 * Redo restores the content and duration saved at construction, removes the new paragraph and
 * records the merge.
 */
package app.transcription.edit

import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.domains.Paragraph

class SplitParagraphCommand(
    private val document: Document,
    private val paragraphs: ArrayList<Paragraph>,
    private val targetParagraph: Paragraph,
    private val index: Int,
) : EditCommand(document.id) {
    /**
     * Created once and reused, so every undo and redo cycle inserts and removes this same object.
     */
    private val newParagraph = Paragraph()
    private val duration = targetParagraph.duration
    private val originalText = targetParagraph.content ?: ""

    override fun undo() {
        val builder = StringBuilder()
        val newBuilder = StringBuilder()
        // maps the plain-text split index to a position in the HTML content, skipping tags
        val action =
            run inner@{
                if (!targetParagraph.hasSpanTags) {
                    index
                } else {
                    var indexNoTag = 0
                    var htmlOpened = false
                    targetParagraph.content?.forEachIndexed { i, c ->
                        if (c == '<') htmlOpened = true
                        if (!htmlOpened) {
                            indexNoTag += 1
                            if (indexNoTag == index) {
                                // When a closing tag starts right after the match, the cut lands 8
                                // characters on, past a 7-character tag like </span>; e.g.
                                // "<span>ab</span>c" with index 2 gives 15, not 8.
                                return@inner if (targetParagraph.content?.getOrNull(i + 1) == '<' && targetParagraph.content?.getOrNull(i + 2) == '/') {
                                    i + 8
                                } else {
                                    i + 1
                                }
                            }
                        }
                        if (c == '>') htmlOpened = false
                    }
                    // Reached for index 0 or an index past the last text character, so the whole
                    // content then goes to the new paragraph.
                    0
                }
            }
        targetParagraph.getCommentIdWithin(index).let { commentId ->
            if (commentId.isEmpty()) {
                builder.append(targetParagraph.content?.substring(0, action))
                newBuilder.append(targetParagraph.content?.substring(action))
            } else {
                // Inside a comment, the first half closes its span and the second half reopens one
                // with the same comment ids, so the highlight carries across the split.
                builder.append(targetParagraph.content?.substring(0, action))
                builder.append("</span>")
                newBuilder.append("<span style=\"color:#1538FF;\" comment-ids=\"$commentId\">")
                newBuilder.append(targetParagraph.content?.substring(action))
            }
        }

        val originalContent = targetParagraph.spannableContent?.toString() ?: targetParagraph.content

        originalContent ?: return

        targetParagraph.content = builder.toString()
        val previousContentLength = originalContent.length
        if (index >= previousContentLength) {
            newParagraph.content = ""
            // A split at or past the end keeps len/(len+1) of the duration for the target, e.g. 9
            // characters and 10000 give 9000; the new paragraph then runs to the next offset or to
            // the document's end.
            targetParagraph.duration = ((previousContentLength.toFloat() / (previousContentLength + 1) * duration).toLong())
            newParagraph.duration = (
                paragraphs
                    .getOrNull(paragraphs.indexOf(targetParagraph) + 1)
                    ?.offset ?: document.duration
            ) - targetParagraph.endTime
        } else {
            newParagraph.content = newBuilder.toString()
            // Proportional split, e.g. index 3 of 12 characters with 12000 gives 3000 here and
            // 9000 to the new paragraph.
            targetParagraph.duration = ((index.toFloat() / previousContentLength * duration).toLong())
            newParagraph.duration = duration - targetParagraph.duration
        }
        newParagraph.offset = targetParagraph.endTime
        newParagraph.enableEditMode()
        newParagraph.speaker = targetParagraph.speaker
        paragraphs.add(paragraphs.indexOf(targetParagraph) + 1, newParagraph)
        history.splitParagraph(timestamp, targetParagraph, newParagraph)
    }

    override fun redo() {
        targetParagraph.apply {
            duration = this@SplitParagraphCommand.duration
            content = originalText
        }
        paragraphs.remove(newParagraph)
        history.mergeParagraphs(timestamp, targetParagraph, newParagraph)
    }
}
