package app.model

/**
 * Shows or hides every paragraph's start time.
 */
class ToggleShowStartTimeEvent
