/*
 * Reads header lines into okhttp Headers until a blank line, with all lines sharing one length
 * budget.
 */
package http.header

import okhttp3.Headers
import okio.BufferedSource

import java.io.EOFException

class HeaderReader(val source: BufferedSource) {
    var headerLimit = 256 * 1024L

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            // Each line spends budget, and the field keeps its value across calls.
            headerLimit -= line.length
            if (line.isEmpty()) break // Empty line means end of headers.
            result.add(line)
        }
        return result.build()
    }
}
