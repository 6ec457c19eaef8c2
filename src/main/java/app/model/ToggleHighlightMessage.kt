package app.model

/**
 * Turns skipping the blank stretches of the audio on or off.
 */
class ToggleHighlightMessage(val enable: Boolean)
