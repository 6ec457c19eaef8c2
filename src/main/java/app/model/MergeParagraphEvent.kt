package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * Delete typed at the start of a paragraph: it is merged into the one before it.
 */
class MergeParagraphEvent(val paragraph: Paragraph)
