/*
 * Receives the pictures chosen in the picker. When a paragraph is set, it starts the loading
 * dialog and runs recognition for each path as a separate task on the shared IO executor. Results
 * come back through the controller's RecognitionCallback. The add_image event is logged whether or
 * not a paragraph was given.
 */
package app.paragraph

import android.os.Bundle
import app.common.CommonUtils
import app.media3.ImageRecognizer
import app.media3.RecognitionTask
import util.concurrent.IoExecutors
import analytics.AnalyticsTracker
import com.android.app.media.picker.domain.MediaItem
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import java.lang.ref.WeakReference
import java.util.concurrent.ThreadPoolExecutor

class ImagePickCallback(
    private val controller: ParagraphDetailController,
    private val paragraph: Paragraph?
) : (List<MediaItem>) -> Unit {
    override fun invoke(list: List<MediaItem>) {
        paragraph?.also {
            controller.onLoadStart()
            val paths = list.map { m -> m.path }
            // The controller is held through a WeakReference, so pending recognition keeps no
            // strong reference to the screen.
            val recognizer = ImageRecognizer(
                controller.document.id,
                it.id,
                paths,
                ParagraphDetailController.RecognitionCallback(WeakReference(controller), it)
            )
            // Nothing to recognize: report an empty result right away
            val recognizerPaths = recognizer.paths
            if (CommonUtils.isEmpty(recognizerPaths)) {
                recognizer.callback?.onSuccess(ArrayList())
            } else {
                // Each path index gets its own RecognitionTask, and all tasks share the same
                // recognizer.
                for (i in recognizerPaths.indices) {
                    (IoExecutors.getExecutor() as ThreadPoolExecutor).execute(RecognitionTask(recognizer, i))
                }
            }
        }
        val params = Bundle()
        params.putString("doc_id", controller.document.id.toString())
        // Only the document's first language is logged.
        if (controller.document.lang.isNullOrEmpty().not()) {
            params.putString("lang", controller.document.lang?.get(0))
        }
        AnalyticsTracker.getInstance().logEvent(params, "add_image")
    }
}
