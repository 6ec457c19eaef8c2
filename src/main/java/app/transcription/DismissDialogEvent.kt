package app.transcription

/**
 * Closes the new-transcription dialog once a transcription was started or a file was picked.
 */
class DismissDialogEvent
