/*
 * Splits comma-separated comment ids into a set and tests them for overlap or for a single id.
 */
package com.app.noteai.ui.transcription.comment.domains

class SpanComment(
    val commentIds: String,
    val spanContent: String,

    ) {
    private val commentIdSet = commentIds.split(",").toSet()

    // lấy comment ids
    // so sánh id

    fun checkExistedCommentIds(commentIds: String): Boolean {
        val otherIds = commentIds.split(",").toSet()
        // True if any id is shared. For example, "1,2" and "2,3" share "2".
        return commentIdSet.intersect(otherIds).isNotEmpty()
    }

    fun isSingleComment(): Boolean {
        return commentIdSet.size == 1
    }
}
