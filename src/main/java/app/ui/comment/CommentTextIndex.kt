/*
 * Scans the paragraph markup once, at construction, and maps each comment id to the joined text of
 * every span tagged with it, in paragraph order. CommentDialog reads commentTexts to label each
 * comment with the text it covers, and uses store to request the comments.
 */
package app.ui.comment

import app.data.comment.Store
import app.list.ListView
import com.app.noteai.ui.transcription.comment.domains.Comment
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.simple.mvp.MvpPresenter
import java.util.regex.Pattern

class CommentTextIndex(val paragraphs: List<Paragraph>) : MvpPresenter<CommentTextIndex.CommentView>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Group 1 is the id list and group 2 is the span body; the lazy .*? ends each match at the
     * first closing span tag.
     */
    private val commentPattern: Pattern = Pattern.compile("comment-ids=\"([^\"]*)\">(.*?)</span>")
    val store = Store()
    val commentTexts = linkedMapOf<String, StringBuilder>()

    init {
        for (paragraph in paragraphs) {
            // A paragraph with null content is scanned as empty text and adds nothing.
            val matcher = commentPattern.matcher(paragraph.content ?: "")

            while (matcher.find()) {
                val commentIdsStr = matcher.group(1) // 提取 comment-ids 属性值
                val commentText = matcher.group(2)

                // For example, ids "3,7" with text "abc" append "abc" to the entries for 3 and 7;
                // the parts are not trimmed, so "3, 7" gives the key " 7".
                val commentIds = commentIdsStr.split(
                    ","
                )

                for (id in commentIds) {
                    if (commentTexts[id] == null) {
                        commentTexts[id] = StringBuilder()
                    }
                    commentTexts[id]?.append(commentText)
                }
            }
        }
    }

    interface CommentView : ListView<Comment>
}
