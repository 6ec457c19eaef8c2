/*
 * Handles a click on a members row by its fixed index. Index 0 opens MembersActivity. Any other
 * index shows a SubscriptionDialog whose purchase callback reports back through
 * fragment.onSubscribed().
 */
package app.ui.me

import android.content.Intent
import android.view.View
import com.app.noteai.ui.tab.me.MeFragment
import com.app.noteai.ui.tab.me.member.MembersActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog

class MeMembersClickListener(private val fragment: MeFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val context = fragment.activity ?: return
                context.startActivity(Intent(context, MembersActivity::class.java))
            }

            else -> {
                // Unlike the branch above, requireActivity throws IllegalStateException when the
                // fragment is detached rather than returning quietly.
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
