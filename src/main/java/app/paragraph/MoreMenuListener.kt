/*
 * Handles the two items of a paragraph's more menu, picked by type. Type 0 copies the current
 * paragraph's text to the clipboard, shows a toast and closes the edit bars. Other types open a
 * bookmark popup whose result goes to AddBookmarkLambda.
 */
package app.paragraph

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.bookmark.BookmarkPopWindow
import app.common.ScreenUtils
import app.common.ToastUtils
import utils.AppUtils
import com.votars.transcribe.R

class MoreMenuListener(
    private val controller: ParagraphDetailController,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // A missing paragraph or missing content copies an empty string instead of
                // skipping the copy.
                val text = controller.paragraphProvider.invoke()?.content ?: ""
                val context = AppUtils.getContext()
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("ID", text)
                // When the clipboard service is null, the copy is skipped.
                clipboard?.setPrimaryClip(clip)
                ToastUtils.showSuccessToast(context, R.string.copied)
                controller.hideEditViews()
            }

            else -> {
                val popWindow = BookmarkPopWindow(
                    controller.activity,
                    true,
                    AddBookmarkLambda(controller)
                )
                val cardView = popWindow.contentView.findViewById<View>(R.id.card_view)
                var layoutParams =
                    cardView.layoutParams as FrameLayout.LayoutParams
                // Aligns the popup's card to the start edge of its frame.
                layoutParams.gravity = Gravity.START
                cardView.layoutParams = layoutParams
                // The negative 110dp y offset moves the popup up from the usual spot below the
                // more button.
                popWindow.showAsDropDown(
                    controller.layoutBinding.moreButton,
                    0,
                    -ScreenUtils.dp2px(110f)
                )
            }
        }
    }
}
