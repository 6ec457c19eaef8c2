/*
 * A form that starts a transcription from an uploaded file. In initWidgets it adds the configured
 * default language to `languages` and labels it from entry 0. It wires the file, confirm,
 * translate-language and close clicks to listeners with fixed codes. It builds the
 * supported-formats hint from config 4 and shows the upgrade tag when WorkspaceStore asks for it.
 * No presenter is involved, and closing happens only by posting DismissDialogEvent.
 */
package com.app.noteai.ui.transcription.create

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import binding.DialogNewUploadingTranscriptionLayoutBinding
import com.android.common.ui.ui.fragments.BaseFragment
import com.votars.transcribe.R
import transcription.config.TranscriptionConfig
import langselector.LangCatalog
import app.transcription.FileTranscriptionClickListener
import app.click.ActionClickListener
import app.click.ActionClickListener2
import utils.AppUtils
import app.ui.workspace.WorkspaceStore
import app.transcription.DismissDialogEvent
import de.greenrobot.event.EventBus

class FileTranscriptionFragment(context: AppCompatActivity) : BaseFragment() {
    val binding by lazy { DialogNewUploadingTranscriptionLayoutBinding.bind(findViewById(R.id.container)) }
    /**
     * The list is filled in initWidgets, and entry 0 is the language shown in tvLanguage. It is
     * exposed to the pickers as languageCodes.
     */
    val languages = ArrayList<String>()
    var selectedLanguage: String? = null

    override fun getContentLayout(): Int {
        return R.layout.dialog_new_uploading_transcription_layout
    }

    /** The transcription language codes, as the language pickers name them. */
    val languageCodes: ArrayList<String>
        get() = languages

    /** Closes the new-transcription dialog. */
    fun dismiss() {
        EventBus.getDefault().post(DismissDialogEvent())
    }

    companion object {
        const val defaultValue = 0
    }

    override fun initWidgets(view: Bundle?) {
        languages.add(TranscriptionConfig.language)

        binding.tvLanguage.text = LangCatalog.getLangName(languages[0])

        binding.btnFile.setOnClickListener(FileTranscriptionClickListener(this, 0))

        binding.btnConfirm.setOnClickListener(ActionClickListener(this, ActionClickListener.ACTION_PICK_FILE))
        binding.tvTranslateLang.setOnClickListener(ActionClickListener2(this, 24))

        binding.btnClose.setOnClickListener { dismiss() }

        // If config 4 is missing, the hint keeps its layout text. Members ["a","b","c"] join to
        // "a, b, c", because no separator is added after the last index, size - 1.
        TranscriptionConfig.findConfig(4)?.let {
            val group = StringBuilder()
            val members = it.members
            members?.forEachIndexed { index, s ->
                run {
                    group.append(s).run {
                        if (index < members.size - 1) group.append(", ")
                    }
                }
            }
            // If members is null, the group is empty and the hint is the upload_support text plus
            // a trailing space.
            binding.tvSupportHint.text = "${AppUtils.getContext().getString(R.string.upload_support)} $group"
        }
        // The tag is shown only when WorkspaceStore.needsUpgrade() is true. Otherwise it is
        // removed from the layout with GONE.
        binding.tagHint.visibility = if (WorkspaceStore.needsUpgrade()) View.VISIBLE else View.GONE
    }
}
