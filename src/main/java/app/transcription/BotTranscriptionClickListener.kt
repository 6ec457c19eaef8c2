/*
 * Handles the two buttons of the bot transcription screen, chosen by type. Type 0 opens a language
 * picker filled from config 3 and writes the first chosen language back to the fragment. Any other
 * type reads the meeting URL and asks the presenter to start a transcription with the fragment's
 * current language and translation settings.
 */
package app.transcription

import com.app.noteai.ui.transcription.create.startTranscription

import android.view.View
import app.common.CommonUtils
import app.svga.CollectionUtils
import com.app.noteai.ui.transcription.create.BotTranscriptionFragment
import com.votars.transcribe.R
import langselector.LangSelectDialog
import transcription.config.TranscriptionConfig

class BotTranscriptionClickListener(val fragment: BotTranscriptionFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = fragment
                val botConfig =
                    TranscriptionConfig.findConfig(3)

                // Nothing opens when config 3 is absent or the fragment has no activity. A null
                // language list shows an empty picker.
                botConfig?.let { config ->

                    fragment.activity?.let { activity ->

                        val languages = config.languages ?: emptyList()

                        CommonUtils.showDialog(
                            LangSelectDialog(
                                activity,
                                languages,
                                CollectionUtils.splitCodes(fragment.language)
                            ) {
                                // Only the first chosen item is used, for both the label and the
                                // code.
                                fragment.binding.tvTranscriptionLang.text = it[0].name
                                fragment.language = it[0].code

                                // A translation target equal to the only chosen language is
                                // cleared and shown as off, e.g. translation "en" plus a new pick
                                // of "en" alone turns translation off.
                                if (it.size == 1 && it[0].code == fragment.transcriptionTitle) {
                                    fragment.transcriptionTitle = null

                                    fragment.binding.tvTranslateLang.text = activity.getString(R.string.off)
                                }
                            }
                        )
                    }
                }


            }


            else -> {
                val fragment = fragment

                val url = fragment.binding.urlInput.text.toString()

                // An empty URL starts nothing.
                if (url.isNotEmpty()) {
                    fragment.presenter.startTranscription(
                        3,
                        CollectionUtils.splitCodes(fragment.language),
                        fragment.transcriptionTitle,
                        "Example Notetaker",
                        url,
                        120
                    )
                }
            }


        }


    }
}
