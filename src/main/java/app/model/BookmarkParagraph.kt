package app.model

import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * Links a bookmark to the paragraph it is added to.
 */
class BookmarkParagraph(
    val bookmark:BookMark,
    val paragraph:Paragraph
)
