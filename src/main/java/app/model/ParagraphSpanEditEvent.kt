package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * Text typed into a paragraph in edit mode, with the TextWatcher's start, before and count.
 */
class ParagraphSpanEditEvent(val paragraph: Paragraph, val start: Int, val before: Int, val count: Int)
