package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * The speaker of this paragraph is to be changed.
 */
class SpeakerRenameMessage(val paragraph: Paragraph)
