/*
 * Turns OkHttp's async result into a ResponseCallback<String> on the main thread: the ETag header
 * with quotes removed, or the IOException wrapped in a RequestError.
 */
package app.document

import callback.ResponseCallback
import app.net.error.RequestError
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class EtagCallback(val callback: ResponseCallback<String>) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // 获取eTag
        val tag = response.headers["ETag"]
        // Only the header is needed, so the response is closed before leaving the OkHttp thread.
        response.close()
        // A missing header becomes an empty string rather than null.
        val etag =
            (tag ?: "").replace("\"", "")

        ApiClient.mainHandler.post { callback.onComplete(null, etag) }
    }

    override fun onFailure(call: Call, e: IOException) {
        ApiClient.mainHandler.post { callback.onComplete(RequestError(e), null) }
    }
}
