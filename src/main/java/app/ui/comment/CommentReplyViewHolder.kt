/*
 * Renders one reply row with the avatar, the author name, the formatted creation time and the
 * reply text.
 */
package app.ui.comment

import android.view.View
import app.binding.CommentReplyItemBinding
import app.util.DateFormats
import app.ui.me.AvatarHelper
import com.app.noteai.ui.transcription.comment.domains.Comment
import ui.viewholder.BaseViewHolder

class CommentReplyViewHolder(view: View) : BaseViewHolder<Comment>(view) {
    /**
     * The binding is created on the first bind, not when the holder is constructed.
     */
    private val binding = lazy {
        CommentReplyItemBinding.bind(view)
    }

    override fun bind(position: Int, item: Comment?) {
        // A null item leaves the row showing whatever it was last bound to.
        item ?: return
        binding.value.also {
            // A missing user gives an empty name to both the avatar helper and the name view.
            AvatarHelper.bindAvatar(
                item.user?.avatar,
                item.user?.name.orEmpty(),
                it.ivAvatar,
                it.tvAvatar,
                true
            )
            it.tvName.text = item.user?.name.orEmpty()
            it.tvTime.text = DateFormats.formatTime(item.createdAt)
            it.tvCommentContent.text = item.content
        }
    }
}
