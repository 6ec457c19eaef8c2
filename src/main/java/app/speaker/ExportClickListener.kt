/*
 * Opens the comment dialog for the document and its paragraphs, passes the popup's onSelect on as
 * the dialog's callback, then closes the popup.
 */
package app.speaker

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.CommonUtils
import app.ui.comment.CommentDialog
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.domains.Paragraph

class ExportClickListener(
    private val context: AppCompatActivity,
    private val document: Document,
    private val paragraphs: ArrayList<Paragraph>,
    private val popup: DocActionsPopup
) : View.OnClickListener {

    /**
     * onSelect is read here, not in the constructor, so a callback set after the popup was built
     * still reaches the dialog.
     */
    override fun onClick(view: View) {
        val dialog = CommentDialog(context, document, paragraphs, null)
        dialog.onCommentSelected = popup.onSelect
        CommonUtils.showDialog(dialog)
        popup.dismiss()
    }

}
