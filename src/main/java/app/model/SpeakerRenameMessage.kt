package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * The speaker of this paragraph was tapped: the speaker picker opens for it.
 */
class SpeakerRenameMessage(val paragraph: Paragraph)
