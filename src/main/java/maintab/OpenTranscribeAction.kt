/*
 * Starts a transcription through the activity's creator, passing the fixed argument 2 and a
 * one-item list holding the currently selected language.
 */
package maintab

import com.app.noteai.ui.tab.MainTabActivity
import com.app.noteai.ui.transcription.create.startTranscription
import transcription.config.TranscriptionConfig

class OpenTranscribeAction(
    private val activity: MainTabActivity
) : () -> Unit {
    override fun invoke() {
        activity.transcriptionCreator.startTranscription(
            2,
            listOf(TranscriptionConfig.selectedLanguage())
        )
    }
}
