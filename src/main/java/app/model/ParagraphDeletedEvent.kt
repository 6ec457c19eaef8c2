package app.model

/**
 * The selected paragraph is to be deleted.
 */
class ParagraphDeletedEvent
