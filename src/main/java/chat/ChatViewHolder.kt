package chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.recharge.ClickListener
import com.app.noteai.ui.transcription.detail.assist.domains.Chat
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder

/**
 * One chat row: the question, the answer as markdown once it has come, and the "failed" icon that
 * resends the question when tapped.
 */
class ChatViewHolder(itemView: View) : BaseViewHolder<Chat>(itemView) {
    val binding = Binding(itemView)
    var chat: Chat? = null

    override fun bind(position: Int, data: Chat?) {
        val chat = data ?: return
        this.chat = chat
        binding.tvQuestion.text = chat.question
        val content = chat.content
        if (content.isNullOrEmpty()) {
            binding.tvAnswer.visibility = View.GONE
        } else {
            binding.tvAnswer.visibility = View.VISIBLE
            (bindingAdapter as? ChatAdapter)?.markwon?.setMarkdown(binding.tvAnswer, content)
        }
        binding.ivSendFailed.visibility = if (chat.isSendSuccess) View.GONE else View.VISIBLE
        binding.ivSendFailed.setOnClickListener(ClickListener(1, chat, this))
    }

    fun showFailed() {
        binding.ivSendFailed.visibility = View.VISIBLE
    }

    /** The row's views (item_ai_prompt_layout). */
    class Binding(view: View) {
        val tvQuestion: TextView = view.findViewById(R.id.tv_question)
        val tvAnswer: TextView = view.findViewById(R.id.tv_answer)
        val ivSendFailed: ImageView = view.findViewById(R.id.iv_send_failed)

        /** What a resend hides: the failed mark. */
        val chatPanel: View = ivSendFailed
    }
}
