/*
 * Routes a click to one of four actions chosen by an integer type code. The two payload objects
 * are cast to the types that code expects: 0 opens a folder actions dialog, 1 a bookmark popup, 2
 * a subscription dialog with a purchase callback, and 3 hides the countdown upgrade banner. The
 * creator must pass payloads that match the code, or the cast fails.
 */
package app.filelist

import android.view.View
import android.view.ViewGroup
import app.bookmark.BookmarkListDialog
import app.bookmark.BookmarkPopWindow
import app.bookmark.BookmarkUpdater
import app.common.CommonUtils
import app.common.ScreenUtils
import app.paragraph.DismissDispatcher
import app.transcription.actions.FileActionPresenter
import app.ui.countdown.CountdownHelper
import com.app.noteai.ui.tab.file.FileActionsDialog
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.tab.file.domains.FolderInfo
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.votars.transcribe.R

class ItemClickListener(type: Int, obj1: Any, obj2: Any?) : View.OnClickListener {
    private val type: Int = type
    private val obj1: Any = obj1
    private val obj2: Any? = obj2

    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                // For type 0, obj1 must be a FolderHolder and obj2 a FolderInfo.
                val holder = obj1 as FolderHolder
                val folderInfo = obj2 as FolderInfo
                val context = holder.context
                // With no context attached, the click does nothing.
                if (context != null) {
                    // A null folder title is shown as an empty string.
                    val title: String = folderInfo.title ?: ""
                    CommonUtils.showDialog(
                        FileActionsDialog(
                            context,
                            title,
                            folderInfo
                        )
                    )
                }
            }

            1 -> {
                val holder = obj1 as BookmarkListDialog.BookmarkItemHolder
                val bookMark = obj2 as BookMark
                // Rows that hide their arrow ignore the click, so no popup opens.
                if (holder.hideArrow) {
                    return
                }
                BookmarkPopWindow(
                    holder.context,
                    false,
                    BookmarkUpdater(
                        bookMark,
                        holder
                    )
                ).showAsDropDown(v, 0, -ScreenUtils.dp2px(95f))
            }

            2 -> {
                val fileActionPresenter = obj1 as FileActionPresenter
                // obj2 must be a no-argument function; it runs only when the purchase callback
                // fires.
                val function0 = obj2 as Function0<Unit>
                CommonUtils.showDialog(
                    SubscriptionDialog(
                        fileActionPresenter.context
                    ).apply {
                        this.callback = SubscriptionDialog.PurchaseCallback {
                            function0.invoke()
                        }
                        // Dismissing the dialog reports back to the presenter with code 1.
                        this.setOnDismissListener(
                            DismissDispatcher(
                                fileActionPresenter,
                                1
                            )
                        )
                    })
            }

            3 -> {
                val context = obj1 as ViewGroup
                val audio = obj2 as Document
                context.findViewById<View>(
                    R.id.count_down_upgrade_container
                ).visibility = View.GONE
                // The countdown total is set to the clicked document's id after the banner is
                // hidden.
                CountdownHelper.totalCount = audio.id
            }

            // Any other type was the banner library's own item click, which no screen builds.
            else -> Unit
        }
    }
}
