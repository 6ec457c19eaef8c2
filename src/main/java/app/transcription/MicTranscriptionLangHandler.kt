/*
 * Stores the first picked code as the mic fragment's translation language and shows its name; an
 * empty list throws IndexOutOfBoundsException.
 */
package app.transcription

import com.app.noteai.ui.transcription.create.MicTranscriptionFragment
import langselector.TagItem

class MicTranscriptionLangHandler(val fragment: MicTranscriptionFragment) :
    (List<TagItem>) -> Unit {
    override fun invoke(langList: List<TagItem>) {
        val fragment = fragment

        fragment.language = langList[0].code
        fragment.binding.tvTranslateLang.text = langList[0].name
    }
}
