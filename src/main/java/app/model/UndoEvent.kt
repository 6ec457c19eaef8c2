package app.model

/**
 * Undo the last edit.
 */
class UndoEvent
