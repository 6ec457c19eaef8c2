package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * The text of a paragraph changed while editing: count characters replaced before characters at
 * start, as a TextWatcher reports them.
 */
class ParagraphSpanEditEvent(val paragraph: Paragraph, val start: Int, val before: Int, val count: Int)
