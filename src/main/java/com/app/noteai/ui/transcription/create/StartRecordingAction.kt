/*
 * When invoked, passes 2 and the fragment's chosen languages to the presenter's
 * startTranscription.
 */
package com.app.noteai.ui.transcription.create

class StartRecordingAction(private val fragment: MicTranscriptionFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.startTranscription(2, fragment.languages, fragment.selectedLanguage)
    }

}
