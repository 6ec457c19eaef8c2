/*
 * Stores the first picked language's code as the fragment's transcriptionTitle and shows its name;
 * an empty list throws IndexOutOfBoundsException.
 */
package app.transcription

import com.app.noteai.ui.transcription.create.BotTranscriptionFragment
import langselector.TagItem

class BotTranslateLangHandler(val fragment: BotTranscriptionFragment) : (List<TagItem>) -> Unit {

    override fun invoke(langList: List<TagItem>) {
        val fragment = fragment

        fragment.transcriptionTitle = langList[0].code
        fragment.binding.tvTranslateLang.text = langList[0].name
    }
}
