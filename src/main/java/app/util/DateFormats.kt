package app.util

import app.common.CommonUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The server's times are UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'"; they are shown in local time.
 */
object DateFormats {
    private const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    private fun parse(time: String?): Date? {
        if (time.isNullOrBlank()) return null
        val format = SimpleDateFormat(SERVER_PATTERN, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(time.trim())
        } catch (e: ParseException) {
            null
        }
    }

    private fun format(time: String?, pattern: String): String =
        parse(time)?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""

    /** Milliseconds since the epoch, 0 when the time can't be read. */
    @JvmStatic
    fun dateToMilis(time: String?): Long = parse(time)?.time ?: 0L

    /** "2024-05-01" */
    @JvmStatic
    fun formatDate(time: String?): String = format(time, "yyyy-MM-dd")

    /** "2024-05-01 14:30" */
    @JvmStatic
    fun formatTime(time: String?): String = format(time, "yyyy-MM-dd HH:mm")

    /** "14:30" */
    @JvmStatic
    fun formatLocalTime(time: String?): String = format(time, "HH:mm")

    @JvmStatic
    fun formatDuration(seconds: Long): String = CommonUtils.formatDuration(seconds)

    /** Local "yyyy-MM-dd HH:mm", for times given as epoch values. */
    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
}

/** This server time as a local date, "2024-05-01". */
fun String?.formatDate(): String = DateFormats.formatDate(this)
