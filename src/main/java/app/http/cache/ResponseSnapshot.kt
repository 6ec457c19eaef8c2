/*
 * Captures an OkHttp Response into plain fields: status code, message, a header map, the media
 * type and the body bytes. The nested Snapshot does all the copying in its constructor, while the
 * outer class only holds the same kinds of values as settable fields.
 */
package app.http.cache

import android.text.TextUtils
import androidx.collection.ArraySet
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import model.RequestHolder
import okhttp3.Response

class ResponseSnapshot {
    var statusCode = 0
    var headers: Map<String, String>? = null
    var message: String? = null
    var contentType: String? = null
    var body: ByteArray? = null

    /**
     * Reading the body consumes the response body stream, so a given response can be snapshotted
     * only once.
     */
    class Snapshot(response: Response) {
        var statusCode: Int
        var headers: Map<String, String>
        var message: String?
        var contentType: String?
        var body: ByteArray? = null
        var handshake: RequestHolder? = null

        init {
            val headersMap: MutableMap<String, String> = HashMap()
            val headers: Set<String> = response.headers.names()
            for (name in headers) {
                var value = StringBuilder()
                val values: List<String> = response.headers.values(name)
                // repeated values of the same header are joined only once
                val distinctValues: MutableSet<String> = ArraySet(values.size)
                distinctValues.addAll(values)
                // Distinct values are joined with single spaces in the set's iteration order,
                // which need not be arrival order, so no-cache, no-cache, private become two
                // words.
                for (v in distinctValues) {
                    if (!TextUtils.isEmpty(value)) {
                        value.append(" ")
                    }
                    value.append(v)
                }
                value = StringBuilder(value.toString().trim { it <= ' ' })
                headersMap[name] = value.toString()
            }
            this.headers = headersMap
            val key: String = "Content-Type".lowercase(Locale.getDefault())
            // The exact-case key is tried before the lowercase one, and only the text before the
            // first semicolon is kept, so text/html; charset=utf-8 gives text/html.
            val contentStr: String? =
                if (this.headers?.containsKey("Content-Type") == true) this.headers!!["Content-Type"] else this.headers!![key]
            val contentTypes = contentStr?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            contentType =
                if (TextUtils.isEmpty(contentStr) || contentTypes == null || contentTypes.size < 1) null else contentTypes[0]
            statusCode = response.code
            message = response.message
            this.body = if (response.body != null) {
                try {
                    response.body!!.bytes()
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        }
    }
}
