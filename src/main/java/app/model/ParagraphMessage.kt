package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * Asks the detail screen to play from this paragraph's start.
 */
class ParagraphMessage(val paragraph: Paragraph)
