package app.model

/**
 * Deletes the selected paragraph through an undoable ParagraphInsertCommand.
 */
class InsertParagraphMessage
