/*
 * Builds a clickable span for comment-highlighted text. A tap posts a comment event on the bus
 * carrying this span's comment, and drawing takes its color from the owning paragraph holder's
 * context.
 */
package app.transcription.paragraph

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import de.greenrobot.event.EventBus
import com.votars.transcribe.R
import app.model.ShowCommentEvent as CommentClickMessage

/**
 * 评论高亮的可点击 Span，点击时发送 CommentClickMessage
 */
class CommentClickableSpan(
    builder: SpannableStringBuilder,
    val comment: String?,
    /**
     * 评论所在段落的 ViewHolder，用于获取颜色资源
     */
    val paragraphView: ParagraphViewHolder
) : ClickableSpan() {


    override fun onClick(widget: View) {
        EventBus.getDefault().post(
            CommentClickMessage(
                comment
            )
        )
    }


    /**
     * 将评论文本渲染为蓝色
     */
    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the standard link styling first, so the color set next replaces
        // the link color.
        super.updateDrawState(ds)
        ds.color = paragraphView.context.getColor(R.color.color_1538FF)
    }
}
