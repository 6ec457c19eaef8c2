/*
 * Handles a click on a Me-screen row by its fixed index. Index 0 opens ProfileSettingActivity, and
 * any other index opens SubscriptionActivity.
 */
package app.ui.me

import android.content.Intent
import android.view.View
import com.app.noteai.ui.tab.me.MeFragment
import com.app.noteai.ui.tab.me.profile.ProfileSettingActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionActivity

class MeItemClickListener(private val fragment: MeFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // Both branches quietly do nothing when the fragment is not attached to an
                // activity, so a late click cannot crash.
                val context = fragment.activity ?: return
                context.startActivity(Intent(context, ProfileSettingActivity::class.java))
            }

            else -> {
                val context = fragment.activity ?: return
                context.startActivity(Intent(context, SubscriptionActivity::class.java))
            }
        }
    }
}
