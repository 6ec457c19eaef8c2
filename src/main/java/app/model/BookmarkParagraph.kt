package app.model

import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * Links a bookmark to its paragraph, which may be null when absent.
 */
class BookmarkParagraph(
    val bookMark:BookMark,
    val paragraph:Paragraph?
)
