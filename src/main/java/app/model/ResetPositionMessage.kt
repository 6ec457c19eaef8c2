package app.model

/**
 * The player was moved by rewind or forward: the position sync waits before playing on.
 */
class ResetPositionMessage
