package app.model

/**
 * Show or hide the start time of every paragraph.
 */
class ToggleShowStartTimeEvent
