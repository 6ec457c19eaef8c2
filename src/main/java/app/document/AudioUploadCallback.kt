/*
 * Runs once a quota request returns. It measures the chosen audio's length with MediaPlayer and
 * rejects files at or over the plan limit. It then reads the file's byte size from the content
 * resolver and asks the presenter's loader to start a multipart upload. It writes to the
 * presenter's pageIndex and documents list and hands the server's reply to DocumentUploadCallback.
 */
package app.document

import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.provider.OpenableColumns
import androidx.documentfile.provider.DocumentFile
import callback.ResponseCallback
import app.common.ToastUtils
import app.net.error.RequestError
import utils.AppUtils
import com.app.noteai.ui.workspace.domains.Quota
import com.votars.transcribe.R
import kotlin.math.ceil

class AudioUploadCallback(
    val uri: Uri,
    val owner: DocumentPresenter,
    val model: String,
    val langList: List<String>,
) : ResponseCallback<Quota?> {
    override fun onComplete(error: RequestError?, data: Quota?) {
        // A failed or empty quota reply ends here quietly, before any loading indicator is shown.
        if (error != null || data == null) {
            return
        }

        // 判断文件时长
        var duration = 0F
        var player: MediaPlayer? = null
        try {
            player = MediaPlayer()
            player.setDataSource(owner.context, uri)
            player.prepare()
            // MediaPlayer reports milliseconds; the division below turns the value into seconds.
            duration = player.duration.toFloat()
            player.release()

            duration /= 1000F
        } catch (e: Exception) {
            player?.release()
            e.printStackTrace()
            // When the length can't be read it stays 0, so the limit check below lets the file
            // through.
            duration = 0F
        }

        // planLimit() is scaled by 60 to compare with seconds: a limit of 30 gives 1800, so a file
        // of exactly 1800.0 seconds is already rejected.
        if (duration >= data.planLimit() * 60) {
            ToastUtils.showErrorToast(owner.context, R.string.upload_file_duration_reach_limit)

            return
        }

        owner.view.onLoadStart()

        // 以下为上传获取到上传地址
        val documentFile = DocumentFile.fromSingleUri(AppUtils.getApplication(), uri)
        val name = documentFile?.name ?: "audio"

        var cursor: Cursor? = null
        var size: Long = 0
        try {
            cursor = AppUtils.getApplication().contentResolver.query(uri, null, null, null, null)

            // With no row or no SIZE column the size stays 0.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (columnIndex != -1) {
                    size = cursor.getLong(columnIndex)
                }
            }
        } finally {
            cursor?.close()
        }

        // number of 5 MB parts
        owner.pageIndex = ceil(size.toFloat() / 5242880).toInt()
        owner.documents.clear()
        owner.loader.startUpload(
            4, langList, model, name, owner.pageIndex, size, duration,
            null, null,
            DocumentUploadCallback(uri, owner, model, langList)
        )
    }
}
