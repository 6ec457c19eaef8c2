package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * Enter typed in a paragraph: it is split at the character offset.
 */
class SplitParagraphEvent(val paragraph: Paragraph, val offset: Int)
