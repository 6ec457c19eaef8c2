package model

import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * A picture of paragraph was tapped; position is its place among the paragraph's pictures.
 */
class ImagePageChangedMessage(val paragraph: Paragraph, val position: Int)
