/*
 * Applies a mic-screen language choice by replacing the fragment's languageCodes with every picked
 * code and showing the names comma-joined, e.g. "English,French".
 */
package app.transcription

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.noteai.ui.transcription.create.MicTranscriptionFragment
import com.votars.transcribe.R
import langselector.TagItem

class MicLanguageListHandler(
    val fragment: MicTranscriptionFragment,
    activity: FragmentActivity
) : (List<TagItem>) -> Unit {

    val activity: Context = activity

    override fun invoke(langList: List<TagItem>) {
        fragment.languageCodes.clear()

        val targetNames = StringBuilder()

        langList.forEachIndexed { index, item ->
            fragment.languageCodes.add(item.code)
            targetNames.append(item.name)
            if (index < langList.size - 1) targetNames.append(",")
        }
        fragment.binding.tvTranscriptionLang.text = targetNames

        // When exactly one language is picked and it equals the translation target, translation is
        // cleared and shown as off. The activity is used only to read that label.
        if (langList.size == 1 && langList[0].code == fragment.language) {
            fragment.language = null

            fragment.binding.tvTranslateLang.text = activity.getString(R.string.off)
        }
    }
}
