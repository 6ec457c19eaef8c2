/*
 * Base class for the detail screen controllers. It holds the activity, view binding and document
 * they share. It implements the page loading callbacks by showing and dismissing one LoadingDialog
 * that each controller creates for itself.
 */
package app.paragraph

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.app.noteai.ui.tab.file.domains.Document
import app.binding.RecordingViewHolder
import app.common.CommonUtils
import app.list.PageView
import app.transcription.paragraph.ParagraphViewHolder
import app.ui.loading.LoadingDialog

abstract class DetailController(
    val activity: AppCompatActivity,
    val layoutBinding: RecordingViewHolder,
    val document: Document
) : PageView {

    val progressHelper = LoadingDialog(activity)
    val binding: RecordingViewHolder get() = layoutBinding
    val context: Context get() = activity

    fun findViewHolder(position: Int): ParagraphViewHolder? {
        // Returns null when the row at position is not laid out or its holder is not a
        // ParagraphViewHolder, so callers must use safe calls.
        return layoutBinding.recyclerView.findViewHolderForAdapterPosition(position) as? ParagraphViewHolder
    }

    override fun onLoadStart() {
        CommonUtils.showDialog(progressHelper)
    }

    override fun onLoadEnd() {
        CommonUtils.dismissDialog(progressHelper)
    }
}
