package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * Enter pressed while editing: the paragraph is split at the character offset.
 */
class SplitParagraphEvent(val paragraph: Paragraph, val offset: Int)
