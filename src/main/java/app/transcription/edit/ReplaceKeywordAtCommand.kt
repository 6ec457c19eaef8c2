/*
 * Replaces one keyword occurrence at a known range in a paragraph, re-highlights the keyword and
 * pushes the new content to history; redo puts back the content saved at construction. A paragraph
 * with span tags is edited through a spannable copy of its plain text with comment spans applied,
 * and its content is rebuilt from toCommentHtml(). Any other paragraph gets a direct range
 * replacement of its content.
 */
package app.transcription.edit

import android.text.Spannable
import android.text.SpannableStringBuilder
import api.ApiCallback
import com.app.noteai.ui.transcription.detail.domains.KeywordIndex
import com.app.noteai.ui.transcription.detail.domains.Paragraph

class ReplaceKeywordAtCommand(
    timestamp: Long,
    private val paragraph: Paragraph,
    private val keywordIndex: KeywordIndex,
    private val keyword: String,
    private val replaceWord: String,
) : EditCommand(timestamp) {
    private val originalText: String? = paragraph.content

    override fun undo() {
        val replacedContent: String
        if (paragraph.hasSpanTags) {
            val sText = SpannableStringBuilder(paragraph.plainText)
            paragraph.applyCommentSpans(sText)
            val start = keywordIndex.start
            val end = keywordIndex.end
            val commentSpan = paragraph.getCommentSpanContaining(start)
            if (commentSpan == null) {
                sText.replace(start, end, replaceWord)
            } else {
                val spanStart = sText.getSpanStart(commentSpan)
                val spanEnd = sText.getSpanEnd(commentSpan)
                sText.replace(start, end, replaceWord)
                // spanEnd was read before the replace; a comment span that ends inside the keyword
                // is stretched to the end of the inserted word, e.g. span 0..5 and keyword 3..8
                // replaced by "xyz" gives span 0..6.
                if (spanEnd < end) {
                    sText.removeSpan(commentSpan)
                    sText.setSpan(commentSpan, spanStart, start + replaceWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            replacedContent = paragraph.toCommentHtml()
        } else {
            // A null content becomes an empty string.
            replacedContent = paragraph.content?.replaceRange(keywordIndex.start, keywordIndex.end, replaceWord)?.toString() ?: ""
        }
        paragraph.content = replacedContent
        paragraph.highlightKeyword(keyword)
        syncParagraph()
    }

    private fun syncParagraph() {
        history.updateParagraph(
            timestamp,
            paragraph.id,
            paragraph.content,
            paragraph.speaker,
            UpdateCallback(),
        )
    }

    override fun redo() {
        paragraph.content = originalText
        syncParagraph()
    }

    class UpdateCallback : ApiCallback()
}
