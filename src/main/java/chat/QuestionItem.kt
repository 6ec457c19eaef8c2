/*
 * Shows one suggested question text in its row.
 */
package chat

import android.view.View
import android.widget.TextView
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder

/**
 * One suggested question of the AI chat.
 */
class QuestionItem(itemView: View) : BaseViewHolder<String>(itemView) {
    private val question: TextView = itemView.findViewById(R.id.tv_question)

    /**
     * A null question leaves the row's text empty.
     */
    override fun bind(position: Int, data: String?) {
        question.text = data
    }
}
