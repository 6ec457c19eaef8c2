package app.model

/**
 * Redo the last undone edit.
 */
class RedoEvent
