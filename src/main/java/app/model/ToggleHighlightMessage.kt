package app.model

/**
 * Turns skipping the blank (silent) ranges of the recording on or off.
 */
class ToggleHighlightMessage(val enable: Boolean)
