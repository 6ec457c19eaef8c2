/*
 * Builds a FileTranscriptionBinding from the fragment's view tree. It finds the container, then
 * looks up seven required children in a fixed order, each nested inside the success of the one
 * before. It returns the binding only when all are found; otherwise it stops at the first missing
 * child and throws.
 */
package app.transcription

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.FileTranscriptionBinding
import com.android.common.ui.ui.widgets.TextDrawableView
import com.app.noteai.ui.transcription.create.FileTranscriptionFragment
import com.votars.transcribe.R

class FileTranscriptionBinder(val fragment: FileTranscriptionFragment) : () -> FileTranscriptionBinding {
    override fun invoke(): FileTranscriptionBinding {
        val view: View = fragment.findViewById(R.id.container)
        // The container must be a LinearLayout; any other type throws ClassCastException here.
        val root = view as LinearLayout

        // every child is required; the id of the first missing one is reported
        var id = R.id.lang_container
        // id always holds the id of the lookup just attempted, so when a lookup fails it still
        // names that view. For example, if tv_start_record is missing, the first four lookups run
        // and id ends as R.id.tv_start_record.
        val langContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (langContainer != null) {
            id = R.id.real_time_translation_container
            val translationContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (translationContainer != null) {
                id = R.id.tv_file_types
                val tvFileTypes = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvFileTypes != null) {
                    id = R.id.tv_start_record
                    val tvStartRecord = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvStartRecord != null) {
                        id = R.id.tv_transcription_lang
                        val tvTranscriptionLang = ViewBindings.findChildViewById<TextDrawableView>(view, id)
                        if (tvTranscriptionLang != null) {
                            id = R.id.tv_translate_lang
                            val tvTranslateLang = ViewBindings.findChildViewById<TextDrawableView>(view, id)
                            if (tvTranslateLang != null) {
                                id = R.id.tv_upgrade_tips
                                val tvUpgradeTips = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvUpgradeTips != null) {
                                    // The arguments must keep the order of the binding's
                                    // constructor, because the two LinearLayouts and the TextView
                                    // and TextDrawableView pairs share types and a swap would
                                    // still compile.
                                    return FileTranscriptionBinding(
                                        root,
                                        langContainer,
                                        translationContainer,
                                        tvFileTypes,
                                        tvStartRecord,
                                        tvTranscriptionLang,
                                        tvTranslateLang,
                                        tvUpgradeTips
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/entry" form used in the message. It throws
        // Resources.NotFoundException if the id is unknown.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
