/*
 * Handles the clicks on the file transcription screen, chosen by type. Type 0 opens a
 * multi-language picker filled from config 4 and rewrites the fragment's languageCodes and label
 * from the choice. Any other type opens the subscription dialog.
 */
package app.transcription

import android.view.View
import app.common.CommonUtils
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog
import com.app.noteai.ui.transcription.create.FileTranscriptionFragment
import com.votars.transcribe.R
import langselector.LangSelectDialog
import transcription.config.TranscriptionConfig

class FileTranscriptionClickListener(val fragment: FileTranscriptionFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {


        when (type) {
            0 -> {
                // select language
                val fragment = fragment

                val context = fragment.activity

                // Without an attached activity no dialog is shown.
                context ?: return

                TranscriptionConfig.findConfig(4)?.let { config ->
                    CommonUtils.showDialog(
                        LangSelectDialog(
                            context,
                            config.languages ?: emptyList(),
                            fragment.languageCodes
                        ) {
                            // The list passed as the preselection is cleared and refilled with
                            // every chosen code. Names are joined with commas and no spaces, e.g.
                            // English and French give "English,French".
                            fragment.languageCodes.clear()

                            val targetNames = StringBuilder()

                            it.forEachIndexed { index, item ->
                                fragment.languageCodes.add(item.code)
                                targetNames.append(item.name)

                                if (index < it.size - 1) targetNames.append(",")
                            }


                            fragment.binding.tvTranscriptionLang.text = targetNames

                            // Picking exactly one language equal to the translation target turns
                            // translation off and shows the off label.
                            if (it.size == 1 && it[0].code == fragment.selectedLanguage) {
                                fragment.selectedLanguage = null

                                fragment.binding.tvTranslateLang.text = context.getString(R.string.off)
                            }

                        }
                    )
                }



            }


            else -> {
                val fragment = fragment
                // requireActivity throws IllegalStateException when the fragment is detached.
                CommonUtils.showDialog(SubscriptionDialog(fragment.requireActivity()))
            }

        }


    }
}
