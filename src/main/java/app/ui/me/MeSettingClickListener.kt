/*
 * Handles a click on a settings row by its fixed index. Index 0 opens PreferenceSettingActivity.
 * Any other index opens a SubscriptionDialog, and a completed purchase is forwarded to
 * fragment.onSubscribed().
 */
package app.ui.me

import android.content.Intent
import android.view.View
import com.app.noteai.ui.tab.me.MeFragment
import com.app.noteai.ui.tab.me.preference.PreferenceSettingActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog

class MeSettingClickListener(private val fragment: MeFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val context = fragment.activity ?: return
                context.startActivity(Intent(context, PreferenceSettingActivity::class.java))
            }

            else -> {
                // requireActivity throws IllegalStateException if the fragment is detached,
                // whereas index 0 simply returns.
                SubscriptionDialog(fragment.requireActivity()).apply {
                    this.callback = object : SubscriptionDialog.PurchaseCallback {
                        override fun onSubscribed() = fragment.onSubscribed()
                    }
                    this.show()
                }
            }
        }
    }
}
