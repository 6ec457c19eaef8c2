package app.transcription.actions

import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import langselector.TagItem

/**
 * A callback for language selection.
 *
 * This class is responsible for handling language selection, which is used to translate
 * the document.
 *
 * @param activity The activity to be used for this operation.
 */
class LanguageSelectedCallback(
    private val activity: InstantTranscriptionActivity
) : (List<TagItem>) -> Unit {

    override fun invoke(langList: List<TagItem>) {
        // Only the first selected language is used. An empty list throws
        // IndexOutOfBoundsException, and a null document throws NullPointerException.
        val screenHelper = activity.screenHelper
        val document = activity.document
        // Translate the document into the first selected language.
        screenHelper.translate(document!!, langList[0].code)
        activity.trackTranslateToggle(langList[0].code)
    }
}
