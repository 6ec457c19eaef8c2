package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * Play from this paragraph: the player seeks to its offset.
 */
class ParagraphMessage(val paragraph: Paragraph)
