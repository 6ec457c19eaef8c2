package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * The caret moved to offset in paragraph; a null paragraph with a negative offset clears the
 * comment selection.
 */
class UpdateCommentSpansEvent(val paragraph: Paragraph?, val offset: Int)
