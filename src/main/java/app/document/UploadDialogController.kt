/*
 * Acts as the single view for a shared DocumentPresenter. It shows a LoadingDialog while loading
 * and clears it when loading ends. Showing a document only posts a DocumentEvent on EventBus; the
 * document itself is not sent.
 */
package app.document

import android.app.Activity
import app.common.CommonUtils
import de.greenrobot.event.EventBus
import app.activity.ActivityTracker
import event.DocumentEvent
import app.ui.loading.LoadingDialog
import com.app.noteai.ui.tab.file.domains.Document

object UploadDialogController : DocumentPresenter.DocumentView {
    val presenter = DocumentPresenter()
    var pendingLanguage: String? = null
    var languages: List<String>? = null

    var dialog: LoadingDialog? = null
    private var dialogActivity: Activity? = null

    /** 显示文件 */
    override fun showDocument(document: Document) {
        EventBus.getDefault().post(DocumentEvent())
    }

    /** 开始加载数据 */
    override fun onLoadStart() {
        // The dialog is built from whichever activity is current, rebuilt when that activity
        // changes, and released when the load ends.
        val activity: Activity = ActivityTracker.get().current()
        // Uses an identity check: a dialog built for an activity that is no longer current is
        // replaced, not reused.
        if (dialog == null || dialogActivity !== activity) {
            dialog = LoadingDialog(activity)
            dialogActivity = activity
        }

        CommonUtils.showDialog(dialog)
    }

    override fun onLoadEnd() {
        CommonUtils.dismissDialog(dialog)
        // Clearing both fields makes the next onLoadStart build a fresh dialog and drop the
        // reference to the old activity.
        dialog = null
        dialogActivity = null
    }
}
