/*
 * Controller for one paragraph's actions on the detail screen. Listeners reach the current
 * paragraph through paragraphProvider. It opens the image picker and hides the edit bars. Its
 * nested RecognitionCallback receives picture recognition results, ends loading and applies the
 * texts to the paragraph as an undoable edit.
 */
package app.paragraph

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.binding.RecordingViewHolder
import app.common.CommonUtils
import app.media3.ImageRecognizer
import app.media3.MediaPickerActivity
import app.speaker.ParagraphAdapter
import app.transcription.edit.ParagraphEditCommand
import app.transcription.edit.UndoManager
import utils.AppUtils
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.votars.transcribe.R
import java.lang.ref.WeakReference

class ParagraphDetailController(
    activity: AppCompatActivity,
    layoutBinding: RecordingViewHolder,
    document: Document,
    val adapter: ParagraphAdapter,
    val isEditMode: MutableLiveData<Boolean>,
    val paragraphProvider: () -> Paragraph?
) : DetailController(activity, layoutBinding, document) {

    /** Opens the picture picker; the chosen pictures go to paragraph. */
    fun launchGallery(paragraph: Paragraph?) {
        CommonUtils.showDialog(MediaPickerActivity(activity, ImagePickCallback(this, paragraph)))
    }

    fun hideEditViews() {
        layoutBinding.titleBar.visibility = View.GONE
        layoutBinding.editBar.visibility = View.GONE
        // The action bar stays hidden while the search bar is open.
        if (layoutBinding.searchContainer.visibility != View.VISIBLE) {
            layoutBinding.actionBar.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the controller weakly. If the controller is gone, success results are dropped, but the
     * failure toast still shows.
     */
    class RecognitionCallback(
        private val controllerRef: WeakReference<ParagraphDetailController>,
        private val paragraph: Paragraph?
    ) : ImageRecognizer.Callback {

        override fun onSuccess(texts: ArrayList<String>) {
            // Loading ends even when paragraph is null.
            controllerRef.get()?.onLoadEnd()
            controllerRef.get()?.also {
                if (paragraph != null) {
                    // Going through UndoManager makes the recognized-text edit undoable.
                    UndoManager.execute(ParagraphEditCommand(it.document.id, paragraph, texts))
                    (it.findViewHolder(it.adapter.dataSet.indexOf(paragraph)))?.updateComments()
                }
            }
        }

        override fun onFailure() {
            controllerRef.get()?.onLoadEnd()
            // Uses the application context, so the toast does not need the controller.
            Toast.makeText(AppUtils.getContext(), R.string.failed, Toast.LENGTH_LONG).show()
        }
    }
}
