package app.model

/**
 * Opens the list of the document's bookmarks.
 */
class ShowBookmarksEvent
