/*
 * Pairs a selected bookmark with a target bookmark.
 */
package app.model

import com.app.noteai.ui.transcription.bookmark.domains.BookMark

class BookmarkPair(
    val selectedBookmark:BookMark,
    val targetBookmark:BookMark,
)
