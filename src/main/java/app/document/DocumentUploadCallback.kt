/*
 * Handles the server's reply to the upload request. On an error, an empty reply or no presigned
 * URLs, it ends loading and shows a failure toast. Otherwise it queues one ChunkUploadTask per URL
 * on the owner's executor, each reporting back through owner.onPartUploaded. It then records a
 * tracking event right after queuing, not after the parts finish.
 */
package app.document

import android.net.Uri
import callback.ResponseCallback
import app.common.ToastUtils
import app.net.error.RequestError
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.tab.file.domains.PresignUrl
import com.votars.transcribe.R
import com.app.noteai.ui.transcription.create.TranscriptionCreatePresenter

class DocumentUploadCallback(
    val uri: Uri,
    val owner: DocumentPresenter,
    val model: String,
    val langList: List<String>,
) : ResponseCallback<Document?> {
    override fun onComplete(error: RequestError?, data: Document?) {
        if (error != null || data == null) {
            owner.view.onLoadEnd()
            // Shows the server's reason when there is one, otherwise the generic failure text.
            ToastUtils.showToast(owner.context, 0, error?.reason ?: owner.context.getString(R.string.failed))
            return
        }

        if (data.presignUrls.isNullOrEmpty()) {
            owner.view.onLoadEnd()
            ToastUtils.showErrorToast(owner.context, R.string.failed)
            return
        }

        // 开启上传任务
        for (presignUrl in data.presignUrls) {
            val task =
                ChunkUploadTask(
                    presignUrl, uri,
                    ResponseCallback<PresignUrl> { partError, part ->
                        owner.onPartUploaded(data, part, partError)
                    }
                )
            // How many parts run at once depends on the owner's executor, but their file reads are
            // serialised by the lock on the Uri.
            owner.executor.execute(task)
        }

        TranscriptionCreatePresenter.trackStart(
            "file", langList, model,
            data
        )
    }
}
