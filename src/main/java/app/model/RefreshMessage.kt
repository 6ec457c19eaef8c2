package app.model

/**
 * Reload the paragraphs of the open document (after the speakers were identified).
 */
class RefreshMessage
