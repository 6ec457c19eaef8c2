/*
 * OkHttp request body that streams a file or an input stream to the sink in 2048-byte reads and
 * reports the upload percentage to an optional listener. contentLength supplies the total for the
 * percentage. writeTo closes both the source and the stream afterwards, so a stream-backed body is
 * used up by one write.
 */
package app.upload

import android.util.Log
import app.common.CommonUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.Source
import okio.source

/**
 * A file RequestBody with progress indicator functionality.
 */
class ProgressRequestBody private constructor(
    private val mediaType: MediaType,
    private var file: File?,
    private var stream: InputStream?
) : RequestBody() {

    constructor(mediaType: MediaType, file: File) : this(mediaType, file, null)

    constructor(mediaType: MediaType, stream: InputStream) : this(mediaType, null, stream)

    var listener: ProgressListener? = null

    override fun contentType(): MediaType? {
        return mediaType
    }

    /**
     * For a stream, available() serves as the length. If that throws, there is no file, so it
     * falls back to 1.
     */
    override fun contentLength(): Long {
        stream?.let {
            try {
                return it.available().toLong()
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
        return file?.length() ?: 1L
    }

    override fun writeTo(sink: BufferedSink) {
        var source: Source? = null
        try {
            source = if (stream != null) {
                stream!!.source()
            } else {
                FileInputStream(file).source()
            }
            val buf = Buffer()
            val total = contentLength()
            var read = 0L
            var progress = 0
            var len: Long
            // read returns -1 at the end of the source; each pass moves up to SEGMENT_SIZE bytes
            // from buf to the sink.
            while (source!!.read(buf, SEGMENT_SIZE.toLong()).also { len = it } != -1L) {
                sink.write(buf, len)
                read += len
                // Example: 4096 of 10240 bytes read gives 409600 / 10240 = 40 percent.
                val current = (((read * 100.0f) / total).toInt())
                Log.e("", "### total : $total, uploaded : $read, progress : $current")
                listener?.let {
                    // only report when the percentage changed
                    if (current != progress) {
                        it.onProgress(current)
                        progress = current
                    }
                }
            }
        } catch (ex: Exception) {
            // Errors are printed and rethrown to the caller.
            ex.printStackTrace()
            throw ex
        } finally {
            // Both are closed on success and on failure, including a stream that the caller
            // supplied.
            CommonUtils.closeSilently(source)
            CommonUtils.closeSilently(stream)
        }
    }

    interface ProgressListener { fun onProgress(progress: Int) }

    companion object {
        private const val SEGMENT_SIZE = 2048
    }
}
