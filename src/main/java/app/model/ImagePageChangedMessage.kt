package app.model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * A picture of a paragraph was tapped: position is its index among the paragraph's images.
 */
class ImagePageChangedMessage(val paragraph: Paragraph, val position: Int)
