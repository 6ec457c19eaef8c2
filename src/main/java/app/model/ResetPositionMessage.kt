package app.model

/**
 * The player was moved by hand (rewind, forward): the highlighted paragraph follows once the seek
 * settles.
 */
class ResetPositionMessage
