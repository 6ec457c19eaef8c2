/*
 * Shows a bottom sheet with the given styled tip text and an upgrade button. Pressing the button
 * closes the sheet and then runs the upgrade action. The activity-only constructor passes
 * EmptyCallback, so in that case the button just closes the dialog.
 */
package app.ui.workspace

import android.content.Context
import android.text.SpannableString
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.loading.BaseBottomSheetDialog
import com.votars.transcribe.R

class UpgradeTipDialog : BaseBottomSheetDialog {
    private val tipText: SpannableString
    private val onUpgrade: () -> Unit

    constructor(context: Context, tip: SpannableString, upgradeAction: () -> Unit)
            : super(context) {
        this.tipText = tip
        this.onUpgrade = upgradeAction
    }

    constructor(activity: AppCompatActivity, tip: SpannableString)
            : this(activity, tip, EmptyCallback)

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_tip_layout
    }

    override fun initView() {
        // The text is set as a SpannableString, so any styling spans in the tip are kept.
        findViewById<TextView>(R.id.tv_upgrade_tips).text = tipText
        findViewById<TextView>(R.id.tv_upgrade).setOnClickListener {
            // The dialog is dismissed before the action runs, so any screen the action opens
            // appears with the sheet already gone.
            dismiss()
            onUpgrade.invoke()
        }
    }

}
