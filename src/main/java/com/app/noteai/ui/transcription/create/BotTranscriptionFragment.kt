/*
 * A form that starts a transcription from a meeting link. The confirm button, tvText, is enabled
 * only while the trimmed input parses as a java.net.URL. Clicks go to
 * BotTranscriptionClickListener with codes 0 and 1, and to ActionClickListener2 with code 22. The
 * presenter is attached at the end of initWidgets and detached in onDestroy. When it reports a
 * created document, InstantTranscriptionActivity opens with true and a DismissDialogEvent is
 * posted.
 */
package com.app.noteai.ui.transcription.create

import android.os.Bundle
import app.binding.ComposeFormBinding
import com.android.common.ui.ui.fragments.BaseFragment
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import com.votars.transcribe.R
import transcription.config.TranscriptionConfig
import dialogs.dismissDialog
import dialogs.showDialog
import langselector.LangCatalog
import app.ui.loading.LoadingDialog
import app.transcription.BotTranscriptionClickListener
import app.click.ActionClickListener2
import app.transcription.DismissDialogEvent
import watcher.SimpleTextWatcher
import java.net.URL

class BotTranscriptionFragment : BaseFragment(), TranscriptionCreatePresenter.TranscriptionCreateView {
    val binding by lazy { ComposeFormBinding.bind(findViewById(R.id.container)) }
    val presenter: TranscriptionCreatePresenter =
        TranscriptionCreatePresenter()
    private var dialog: LoadingDialog? = null
    /**
     * Starts as "" rather than null, so by default the check at 253 passes and the input is set to
     * an empty string.
     */
    var meetingUrl: String? = ""
    var translateLanguage: String? = null
    override fun onTranscriptionCreated(document: Document) {
        // Passes true here, while the microphone form passes false for the same argument.
        InstantTranscriptionActivity.Launcher.start(
            activity,
            document,
            true
        )
        de.greenrobot.event.EventBus.getDefault().post(DismissDialogEvent())
    }

    override fun initWidgets(view: Bundle?) {
        // The language is read from TranscriptionConfig every time the widgets are set up, and
        // only its display name is shown.
        language = TranscriptionConfig.language
        binding.tagOne.text = LangCatalog.getLangName(language)
        binding.layoutB.setOnClickListener(
            BotTranscriptionClickListener(
                this,
                0
            )
        )
        binding.tvTranslateLang.setOnClickListener(ActionClickListener2(this, 22))
        binding.layoutA.setOnClickListener { dismiss() }
        binding.ivImage.setOnClickListener { binding.etInput.setText("") }
        binding.tvText.setOnClickListener(
            BotTranscriptionClickListener(
                this,
                1
            )
        )
        // The button starts disabled, because the text watcher only runs when the text changes.
        binding.tvText.setEnabled(false)
        binding.etInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvText.setEnabled(checkEnableBtn(s.toString().trim()))
            }
        })
        presenter.attach(getActivity(), this)
        // The watcher is added before this setText, so a prefilled URL runs the check right away
        // and can enable the button.
        if (meetingUrl != null) {
            binding.etInput.setText(meetingUrl)
        }
    }

    /**
     * Any string that the URL constructor accepts counts. Text with no scheme throws and returns
     * false; text starting with "http:" returns true.
     */
    private fun checkEnableBtn(s: String): Boolean {
        try {
            URL(s)
            return true
        } catch (_: Exception) {
            return false
        }
    }

    override fun onLoadStart() {
        // The dialog is created once. If the fragment has no activity, nothing is shown and the
        // dialog stays null, so the next call tries again.
        if (dialog == null) {
            val f = getActivity()
            if (f == null) return
            dialog = LoadingDialog(f)
        }
        dialog.showDialog()
    }

    override fun onLoadEnd() {
        dialog.dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the presenter stops reporting to this fragment.
        presenter.detach()
    }

    var language: String = ""

    override fun getContentLayout(): Int {
        return R.layout.dialog_transcribe_by_bot_layout
    }

    /** The translation language, as the language pickers name it. */
    var transcriptionTitle: String?
        get() = translateLanguage
        set(value) {
            translateLanguage = value
        }

    /** Closes the new-transcription dialog. */
    fun dismiss() {
        // The fragment does not remove itself here. It only posts the event on the default
        // EventBus, the same event that follows a successful creation.
        de.greenrobot.event.EventBus.getDefault().post(DismissDialogEvent())
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
