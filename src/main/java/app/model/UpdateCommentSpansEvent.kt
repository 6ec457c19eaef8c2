package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * The cursor moved in a paragraph (offset in its text); a null paragraph and -1 clear the
 * highlighted comment.
 */
class UpdateCommentSpansEvent(val paragraph: Paragraph?, val offset: Int)
