/*
 * On long press, opens an editable BookmarkPopWindow at the anchor's bottom edge, shifted up by
 * 110 dp; BookmarkSaver stores the pick as the default and shows it in the icon and text.
 */
package app.bookmark

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.ScreenUtils

class BookmarkLongClickListener(
    private val context: Context,
    private val anchorView: View,
    private val icon: ImageView,
    private val content: TextView
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val popWindow = BookmarkPopWindow(context, true,
            BookmarkSaver(icon, content)
        )
        popWindow.showAsDropDown(
            anchorView,
            0,
            -ScreenUtils.dp2px(110f)
        )
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
