/*
 * Sets the fragment's selectedLanguage to the first picked code and shows its name; an empty list
 * throws IndexOutOfBoundsException.
 */
package app.transcription

import com.app.noteai.ui.transcription.create.FileTranscriptionFragment
import langselector.TagItem

class FileTranscriptionLangHandler(
    val fragment: FileTranscriptionFragment
) : (List<TagItem>) -> Unit {

    override fun invoke(langList: List<TagItem>) {
        fragment.selectedLanguage = langList[0].code
        fragment.binding.tvTranslateLang.text = langList[0].name

    }
}
