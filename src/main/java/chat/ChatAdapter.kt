package chat

import app.adapter.ItemBinderAdapter
import com.app.noteai.ui.transcription.detail.assist.domains.Chat
import io.noties.markwon.Markwon

/**
 * The AI chat's list: one row per question with its answer, rendered as markdown by [markwon].
 */
class ChatAdapter(val markwon: Markwon) : ItemBinderAdapter<Chat, ChatViewHolder>()
