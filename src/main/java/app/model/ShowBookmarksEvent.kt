package app.model

/**
 * Show the list of the document's bookmarks.
 */
class ShowBookmarksEvent
