package app.speaker

import app.binding.EditRecyclerBinding
import com.votars.transcribe.R

/**
 * Binds the speaker selection dialog's views, found under its container.
 */
class ConfirmDialogBindingFactory(private val host: SpeakerSelectDialog) : () -> EditRecyclerBinding {
    /**
     * Each call binds again, so call it only after the dialog's content view exists.
     */
    override fun invoke(): EditRecyclerBinding {
        return EditRecyclerBinding.bind(host.findViewById(R.id.container))
    }
}
