package app.transcription.actions

import android.content.Context
import android.text.SpannableString
import app.binding.DialogCommonActionLayoutBinding
import app.transcription.paragraph.ActionClickListener
import app.ui.loading.BaseBottomSheetDialog
import com.votars.transcribe.R

/**
 * A dialog to show a common action.
 *
 * This class is used to show a dialog with a title, message, and a button.
 * The button's text is customizable.
 *
 * @param context The context to be used for this dialog.
 * @param title The title of the dialog.
 * @param message The message to be displayed in the dialog.
 * @param btnText The text for the confirmation button.
 * @param onConfirm A callback function for the confirmation action.
 */
class CommonActionDialog(
    context: Context,
    private val title: String,
    private val message: SpannableString?,
    private val btnText: String,
    val onConfirm: () -> Any?
) : BaseBottomSheetDialog(context) {

    /**
     * The binding for the dialog's layout.
     */
    private val binding: Lazy<DialogCommonActionLayoutBinding> =
        lazy { DialogCommonActionLayoutBinding.bind(findViewById(R.id.container)) }

    /**
     * Initializes the views and sets up the dialog's content.
     */
    override fun initViews() {
        // The binding, and with it the lookup of R.id.container, is first created here rather than
        // at construction. A null message leaves the content text empty.
        binding.value.tvTitle.text = this.title
        binding.value.tvContent.text = this.message
        binding.value.tvConfirm.text = this.btnText
        binding.value.tvConfirm.setOnClickListener(ActionClickListener(this, 1))
    }

    /**
     * Returns the layout ID for the dialog's content.
     *
     * @return The layout ID.
     */
    override fun getLayoutId(): Int =
        R.layout.dialog_common_action_layout

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
