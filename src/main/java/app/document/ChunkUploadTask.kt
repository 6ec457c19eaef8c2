/*
 * Uploads one 5 MB part of a content Uri to that part's presigned URL. It opens a fresh stream and
 * skips to the part's offset, since partNumber counts from 1. It reads up to one chunk, sends it
 * as a PUT through the shared OkHttp client and reports the PresignUrl with its ETag filled in.
 * Reading holds a lock on the Uri object while the network call runs asynchronously. If no bytes
 * could be read, the callback gets (null, null) on the main thread.
 */
package app.document

import android.net.Uri
import android.os.Handler
import android.os.Looper
import callback.ResponseCallback
import app.common.CommonUtils
import utils.AppUtils
import com.app.noteai.ui.tab.file.domains.PresignUrl
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ChunkUploadTask(
    val presignUrl: PresignUrl,
    val fileUri: Uri,
    val callback: ResponseCallback<PresignUrl>
) : Runnable {
    /**
     * Only the URL of this ApiClient is used; the request runs on the shared companion client.
     */
    val apiClient = ApiClient(presignUrl.presignURL)
    val handler: Handler
    var chunkIndex: Int = 0

    init {
        this.handler = Handler(Looper.getMainLooper())
    }

    override fun run() {
        // 5 MB per part
        val chunkSize = 5242880

        var data: ByteArray? = null
        // Tasks created for one upload share the same Uri object, so parallel tasks on the
        // executor read the file one at a time.
        synchronized(fileUri) {
            var `is`: InputStream? = null

            try {
                `is` = AppUtils.getApplication().contentResolver.openInputStream(fileUri)

                if (`is` == null) {
                    return@synchronized
                }

                val buffer = ByteArray(chunkSize)
                // partNumber is converted to Long before multiplying, so large offsets don't
                // overflow Int; part 3 skips 2 × 5,242,880 = 10,485,760 bytes.
                var toSkip = chunkSize * (presignUrl.partNumber.toLong() - 1)
                while (toSkip > 0) {
                    // skip() may return 0 without reaching the end; reading one byte tells a stall
                    // (count it as skipped) from end of stream (stop).
                    val skipped = `is`.skip(toSkip)
                    if (skipped > 0) {
                        toSkip -= skipped
                    } else if (`is`.read() == -1) {
                        break
                    } else {
                        toSkip--
                    }
                }
                var size = 0
                // A single read() may return fewer bytes than asked, so this loops until the chunk
                // is full or the stream ends.
                while (size < chunkSize) {
                    val n = `is`.read(buffer, size, chunkSize - size)
                    if (n == -1) {
                        break
                    }
                    size += n
                }
                // An offset at or past the end of the file yields no bytes and leads to the (null,
                // null) report below.
                if (size == 0) {
                    return@synchronized
                }
                data = buffer
                // 如果读取的数据长度不足partSize, 创建新的长度正好的数据
                if (size != chunkSize) {
                    // Only the last part can be shorter; trimming keeps the PUT body from carrying
                    // leftover zero bytes.
                    data = Arrays.copyOf(buffer, size)
                }

            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (`is` != null) {
                    CommonUtils.closeSilently(`is`)
                }
            }
        }

        // 数据读取失败
        if (data == null) {
            handler.post { callback.onComplete(null, null) }
            return
        }

        val mediaType = "File/*".toMediaTypeOrNull()
        val requestBody =
            data.toRequestBody(mediaType, 0, data.size)

        val request: Request = Request.Builder()
            .url(apiClient.url)
            .method("PUT", requestBody)
            .build()

        val call =
            ApiClient.httpClient.newCall(request)
        // EtagCallback posts this to the main thread; on failure the ETag is null and the error is
        // passed through alongside the PresignUrl.
        val etagCallback: ResponseCallback<String> =
            ResponseCallback { error, etag ->
                presignUrl.eTag = etag
                callback.onComplete(error, presignUrl)
            }
        call.enqueue(EtagCallback(etagCallback))
    }
}
