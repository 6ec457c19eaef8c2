/*
 * Handles toolbar clicks, picked by type. Type 0 opens in-document search: it hides the title,
 * search icon and bars, then focuses the input and shows the keyboard. Type 1 opens the AI
 * assistant screen with the document under KEY_DOCUMENT. Any other type opens the subscription
 * dialog.
 */
package app.paragraph

import android.content.Intent
import android.view.View
import app.common.CommonUtils
import com.app.noteai.ui.transcription.detail.assist.AIAssistActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog

class ToolbarClickListener(
    private val presenter: TranscriptDetailPresenter,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                presenter.layoutBinding.apply {
                    searchIcon.visibility = View.GONE
                    actionBar.visibility = View.GONE
                    editBar.visibility = View.GONE
                    toolbar.toolbarTitle.visibility = View.GONE
                    // DocumentSearchController.closeSearch reverses these visibility changes.
                    searchContainer.visibility = View.VISIBLE
                    searchInput.requestFocus()
                    CommonUtils.showKeyboard(searchInput)
                }
            }

            1 -> {
                val intent = Intent(presenter.activity, AIAssistActivity::class.java)
                // The document must be Parcelable or Serializable for this putExtra call to
                // compile.
                intent.putExtra("KEY_DOCUMENT", presenter.document)
                presenter.activity.startActivity(intent)
            }

            else -> CommonUtils.showDialog(SubscriptionDialog(presenter.activity))
        }
    }
}
