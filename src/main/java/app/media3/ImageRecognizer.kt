package app.media3

import android.os.Handler
import android.os.Looper

/**
 * Uploads a paragraph's new pictures, one RecognitionTask per path, and calls back once on the
 * main thread when all are done: the uploaded pictures' URLs in the paths' order, or a failure
 * when any upload failed.
 */
class ImageRecognizer(
    val documentId: Long,
    val paragraphId: Long,
    val paths: List<String>,
    val callback: Callback?
) {
    private val urls = arrayOfNulls<String>(paths.size)
    private var pending = paths.size

    /** Called by each task with its picture's URL, or null when its upload failed. */
    fun onUploaded(index: Int, url: String?) {
        val done = synchronized(this) {
            urls[index] = url
            --pending == 0
        }
        if (!done) return
        Handler(Looper.getMainLooper()).post {
            if (urls.any { it == null }) callback?.onFailure()
            else callback?.onSuccess(urls.filterNotNullTo(ArrayList()))
        }
    }

    interface Callback {
        fun onSuccess(texts: ArrayList<String>)

        fun onFailure()
    }
}
