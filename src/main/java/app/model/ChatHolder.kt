/*
 * Wraps a single Chat object in a holder.
 */
package app.model

import com.app.noteai.ui.transcription.detail.assist.domains.Chat

class ChatHolder(val chat:Chat)
