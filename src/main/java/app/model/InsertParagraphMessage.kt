package app.model

/**
 * Asks the detail screen to insert a paragraph after the selected one (undoable).
 */
class InsertParagraphMessage
