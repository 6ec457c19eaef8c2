/*
 * Handles a tapped comment by passing its id as a string to the dialog's onCommentSelected
 * callback, then dismissing the dialog.
 */
package app.ui.comment

import adapter.OnItemClickListener
import com.app.noteai.ui.transcription.comment.domains.Comment

class CommentClickListener(val dialog: CommentDialog, val type: Int) : OnItemClickListener<Comment> {
    override fun onItemClick(position: Int, value: Comment?) {
        when (type) {
            // Type 0 dereferences the comment with !! and throws when it is null; any other type
            // passes the string "null" for a missing comment.
            0 -> {
                val item = value as Comment?
                dialog.onCommentSelected?.invoke(item!!.id.toString())
                dialog.dismiss()
            }

            else -> {
                val item = value as Comment?
                dialog.onCommentSelected?.invoke(item?.id.toString())
                dialog.dismiss()
            }
        }
    }
}
