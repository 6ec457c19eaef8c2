/*
 * Builds a RadioChoiceBinding from the dialog's view tree. It checks five required children in a
 * fixed order and throws naming the first missing one. fragment_container and rb_file must be
 * present, but they are only checked and are not kept. The binding holds the root, rbBot,
 * rbMicRecord and rgMethod.
 */
package app.transcription

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBindings
import app.binding.RadioChoiceBinding
import com.app.noteai.ui.transcription.create.SelectTranscriptionMethodDialog
import com.votars.transcribe.R

class SelectMethodBindingProvider(val instance: SelectTranscriptionMethodDialog) :
    () -> RadioChoiceBinding {
    override fun invoke(): RadioChoiceBinding {
        val instance = instance
        val view: View = instance.findViewById(R.id.container)
        // The container must be a LinearLayout, or the cast throws ClassCastException.
        val root = view as LinearLayout

        // every child is required; the id of the first missing one is reported
        var id = R.id.fragment_container
        // id is updated before each lookup, so after a failure it names the view that was missing.
        // For example, a missing rb_file leaves id as R.id.rb_file.
        if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
            id = R.id.rb_bot
            val rbBot = ViewBindings.findChildViewById<RadioButton>(view, id)
            if (rbBot != null) {
                id = R.id.rb_file
                if (ViewBindings.findChildViewById<RadioButton>(view, id) != null) {
                    id = R.id.rb_mic_record
                    val rbMicRecord = ViewBindings.findChildViewById<RadioButton>(view, id)
                    if (rbMicRecord != null) {
                        id = R.id.rg_method
                        val rgMethod = ViewBindings.findChildViewById<RadioGroup>(view, id)
                        if (rgMethod != null) {
                            return RadioChoiceBinding(
                                root,
                                rbBot,
                                rbMicRecord,
                                rgMethod
                            )
                        }
                    }
                }
            }
        }
        // Turns that id into its "package:type/entry" name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
