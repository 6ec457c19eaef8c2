package app.paragraph

import android.view.View
import app.common.CommonUtils
import app.ui.countdown.UpgradeFeaturesDialog
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog

/** The upgrade dialog's upgrade button (action 3): the dialog closes and the subscription dialog opens. */
class ClickHandler(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = target as UpgradeFeaturesDialog
        dialog.dismiss()
        CommonUtils.showDialog(SubscriptionDialog(dialog.context))
    }
}
