/*
 * Renders one comment row, with the transcript text it covers as the header, its creation time as
 * the footer, and a nested list of its replies. The holder keeps the last bound comment and
 * position, so the reply click listener set up in CommentDialog can report the parent comment.
 */
package app.ui.comment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemBinderAdapter
import app.binding.HeaderListBinding
import app.util.DateFormats
import com.app.noteai.ui.transcription.comment.domains.Comment
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder

class CommentWithRepliesViewHolder(view: View) : BaseViewHolder<Comment>(view) {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val binding = lazy {
        HeaderListBinding.bind(view)
    }

    val replyAdapter = ItemBinderAdapter<Comment, CommentReplyViewHolder>()

    var bindPosition = DEFAULT_POSITION
    var comment: Comment? = null

    /**
     * The nested reply list is set up once per holder and reused across binds.
     */
    init {
        replyAdapter.registerItem(0, R.layout.item_comment_reply_layout, CommentReplyViewHolder::class.java)
        binding.value.recyclerView.adapter = replyAdapter
        binding.value.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun bind(position: Int, item: Comment?) {
        // A null item keeps the previous comment and position, so a reply tap still reports the
        // earlier comment.
        item ?: return
        this.comment = item
        this.bindPosition = position
        binding.value.also {
            it.tvFooter.text = DateFormats.formatTime(item.createdAt)
            it.tvHeader.text = item.rangeWords
            // Clearing first keeps a recycled holder from showing the previous comment's replies
            // alongside the new ones.
            replyAdapter.clear()
            replyAdapter.addAll(item.commentWithReplies as List<Comment>)
        }
    }
}
