package app.model

/**
 * Ends the running live transcription and its service.
 */
class StopRecordingEvent
