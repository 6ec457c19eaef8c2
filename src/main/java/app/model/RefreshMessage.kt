package app.model

/**
 * Asks the server to identify the speakers' names again.
 */
class RefreshMessage
