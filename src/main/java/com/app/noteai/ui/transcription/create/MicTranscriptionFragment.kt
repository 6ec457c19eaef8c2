/*
 * A form that starts a microphone transcription. initWidgets adds the configured default language
 * to `languages` and shows its name. The start button first runs checkRecordPermissions, and only
 * on a grant does StartRecordingAction call presenter.startTranscription with 2, `languages` and
 * `selectedLanguage`. The presenter then reports back through the view methods. A created document
 * opens InstantTranscriptionActivity with false and posts DismissDialogEvent. `languages` and
 * `selectedLanguage` are shared with the pickers through languageCodes and `language`.
 */
package com.app.noteai.ui.transcription.create

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.FileTranscriptionBinding
import app.click.ClickDispatcher
import com.android.common.ui.ui.fragments.BaseFragment
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import com.votars.transcribe.R
import transcription.config.TranscriptionConfig
import dialogs.dismissDialog
import dialogs.showDialog
import langselector.LangCatalog
import app.ui.loading.LoadingDialog
import app.permission.PermissionRequester as PermissionRequest
import app.click.ActionClickListener
import app.transcription.DismissDialogEvent
import utils.AppUtils

class MicTranscriptionFragment : BaseFragment(), TranscriptionCreatePresenter.TranscriptionCreateView {
    val binding by lazy { FileTranscriptionBinding.bind(findViewById(R.id.container)) }
    val presenter: TranscriptionCreatePresenter = TranscriptionCreatePresenter()
    private var dialog: LoadingDialog? = null
    val languages: ArrayList<String> = ArrayList<String>()
    /**
     * Set through the `language` property and read by StartRecordingAction when recording starts.
     */
    var selectedLanguage: String? = null

    override fun onTranscriptionCreated(document: Document) {
        InstantTranscriptionActivity.Launcher.start(
            activity,
            document,
            false
        )
        de.greenrobot.event.EventBus.getDefault().post(DismissDialogEvent())
    }

    override fun initWidgets(view: Bundle?) {
        languages.add(TranscriptionConfig.language)

        binding.tvTranscriptionLang.text = LangCatalog.getLangName(languages[0])

        binding.langContainer.setOnClickListener(ActionClickListener(this, ActionClickListener.ACTION_START_MIC))
        // Recording starts only from the grant callback, so a refused permission leaves the form
        // open and does nothing.
        binding.tvStartRecord.setOnClickListener { checkRecordPermissions(activity, StartRecordingAction(this)) }
        binding.realTimeTranslationContainer.setOnClickListener(ClickDispatcher(this, 24))
        // Attached last, after all the listeners are in place.
        presenter.attach(activity, this)
    }

    override fun onLoadStart() {
        // Created once and reused. With no activity, it returns and stays null so a later call can
        // try again.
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
        // Detached after super.onDestroy so later presenter callbacks do not reach this fragment.
        presenter.detach()
    }

    override fun getContentLayout(): Int {
        return R.layout.dialog_new_recording_transcription_layout
    }

    /** The transcription language codes, as the language pickers name them. */
    val languageCodes: ArrayList<String>
        get() = languages

    /** The translation language, as the language pickers name it. */
    var language: String?
        get() = selectedLanguage
        set(value) {
            selectedLanguage = value
        }

    /** Asks for the recording permissions, then runs the action. */
    object PermissionRequester {
        /**
         * A plain delegate to checkRecordPermissions, for callers outside this fragment.
         */
        fun requestPermissions(activity: FragmentActivity?, onGranted: (() -> Unit)?) =
            checkRecordPermissions(activity, onGranted)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Asks for the microphone, plus notification and foreground microphone access on newer SDKs
        fun checkRecordPermissions(activity: FragmentActivity?, onGranted: (() -> Unit)?) {
            // RECORD_AUDIO is always requested, whatever its current state. The other two are
            // added only when the SDK is new enough and they are not yet granted. On SDK 33 with
            // notifications denied, two permissions are requested; on SDK 32, only RECORD_AUDIO.
            val permissions = ArrayList<String>()
            permissions.add("android.permission.RECORD_AUDIO")
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33 && ContextCompat.checkSelfPermission(
                    AppUtils.getContext(),
                    "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add("android.permission.POST_NOTIFICATIONS")
            }
            if (sdk >= 34 && ContextCompat.checkSelfPermission(
                    AppUtils.getContext(),
                    "android.permission.FOREGROUND_SERVICE_MICROPHONE"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add("android.permission.FOREGROUND_SERVICE_MICROPHONE")
            }
            val request = PermissionRequest(*permissions.toTypedArray())
            // Lets the requester show a rationale before asking.
            request.isShowRationale = true
            // The action runs only when the callback reports true. A null onGranted means a grant
            // does nothing.
            request.request(activity) { if (it) onGranted?.invoke() }
        }
    }

}
