package com.app.noteai.ui.transcription.create

/**
 * Starts a transcription of the given type (2 microphone, 3 meeting bot) in the given languages:
 * with a translation language, and for a bot its name and the meeting link. The view shows
 * loading until the document is created.
 */
fun TranscriptionCreatePresenter.startTranscription(
    type: Int,
    langs: List<String?>,
    translatedLang: String? = null,
    botName: String? = null,
    meetingUrl: String? = null,
    @Suppress("UNUSED_PARAMETER") extra: Int? = null
) = TranscriptionCreatePresenter.startTranscription(this, type, langs.filterNotNull(), translatedLang, botName, meetingUrl)
