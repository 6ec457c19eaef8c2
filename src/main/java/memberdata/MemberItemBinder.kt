/*
 * Fills a member row: the four views are found once at construction, and bind copies the member's
 * user into them, handing the avatar and name to AvatarHelper.
 */
package memberdata

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.me.AvatarHelper
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder
import v4.MemberInfo

/**
 * A row of the members list: the member's avatar (or letter avatar), name and email.
 */
class MemberItemBinder(itemView: View) : BaseViewHolder<MemberInfo>(itemView) {
    private val ivAvatar: ImageView = findView(R.id.iv_avatar)
    private val tvAvatar: TextView = findView(R.id.tv_avatar)
    private val tvName: TextView = findView(R.id.tv_name)
    private val tvEmail: TextView = findView(R.id.tv_email)

    override fun bind(position: Int, data: MemberInfo?) {
        // A null item or one without a user returns early, so the row keeps whatever it showed
        // when last bound.
        val user = data?.user ?: return
        AvatarHelper.bindAvatar(user.avatar, user.name ?: "", ivAvatar, tvAvatar, true)
        tvName.text = user.name
        tvEmail.text = user.email
    }
}
