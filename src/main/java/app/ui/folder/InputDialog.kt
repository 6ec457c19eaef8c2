/*
 * Bottom-sheet dialog with a title and one text field. The binding is built lazily from the view
 * under R.id.container, so the first access must come after the layout is inflated. setupViews
 * sets the title and the initial text only when the given strings are non-empty, then attaches the
 * cancel and confirm click handlers.
 */
package app.ui.folder

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.EditFormBinding
import app.click.ActionClickListener
import app.click.ActionClickListener2
import app.ui.loading.BaseBottomSheetDialog
import com.votars.transcribe.R

class InputDialog(context: Context, val title: String, val defInput: String, val callback: ((String) -> Unit)?):
    BaseBottomSheetDialog(context) {

    // Binds the layout's views and fails with the id of the first missing one
    val binding by lazy {
        val view = findViewById<View>(R.id.container)
        val layout = view as LinearLayout
        // missingId is moved ahead before each lookup, so it always names the view that failed.
        // The lookups run in the order et_dir_name, tv_cancel, tv_confirm, tv_title.
        var missingId = R.id.et_dir_name
        val etDirName = ViewBindings.findChildViewById<EditText>(view, R.id.et_dir_name)
        if (etDirName != null) {
            missingId = R.id.tv_cancel
            val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
            if (tvCancel != null) {
                missingId = R.id.tv_confirm
                val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tv_confirm)
                if (tvConfirm != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    if (tvTitle != null) {
                        return@lazy EditFormBinding(layout, etDirName, tvCancel, tvConfirm, tvTitle)
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if the first two views
        // exist, the message names the tv_confirm resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // An empty title keeps whatever text the layout defines.
        if (title.isNotEmpty()){
            binding.tvTitle.text = title
        }
        if (defInput.isNotEmpty()){
            binding.etDirName.setText(defInput)
        }
        binding.tvCancel.setOnClickListener(ActionClickListener(this, 11))
        binding.tvConfirm.setOnClickListener(ActionClickListener2(this, 12))
    }

    override fun getLayoutId(): Int = R.layout.dialog_common_input_layout

    /** binding under the name the submit click uses. */
    val mBinding: EditFormBinding
        get() = binding

    companion object {
        const val flag  = 0
        const val flags = 0

    }
}
