/*
 * Gathers unrelated helpers behind one class that implements several listener and provider
 * interfaces: a converter from JSON arrays to recharge records, tab colour getters, an empty
 * scroll callback and a deque factory. The companion object holds the static side: cache directory
 * lookup, one-time ROM detection saved in preferences, level badges, placeholder string
 * formatting, XOR over buffer segments, close code checks and placing bookmarks into paragraphs.
 * Bookmark state lives in two shared companion fields that assignBookmarks writes and currentTime
 * and duration read back. The hash-table helpers work as a set: createTable picks the slot array
 * width, readSlot and writeSlot hide that width, and removeEntry unlinks chain entries through
 * them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.rewards

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.widget.TextView

import com.android.common.ui.ui.widgets.indicator.TabIndicatorListener
import com.android.payment.domain.RechargeRecord
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph

import com.votars.transcribe.R.drawable as LevelDrawableIds
import com.votars.transcribe.R.color as ColorIds
import prefs.ComponentBindings
import prefs.PrefsStore
import utils.AppUtils
import app.util.DateFormats as DateFormatHolder
import listener.ScrollListener as JsonConverter
import okio.Buffer as BufferSource
import scroll.ScrollListener
import providers.ColorProvider

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale
import java.util.Properties
import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.coroutines.internal.Symbol

import org.json.JSONArray

/**
 * Shared helpers: cache directory lookup, ROM detection, level badges, recharge record parsing,
 * bookmark placement and small hash-table utilities.
 */
class NoteAppUtils() :
    JsonConverter<Any?, Any?>,
    ScrollListener,
    TabIndicatorListener,
    ColorProvider {

    /**
     * Both extra constructors discard their argument and delegate to the no-argument constructor,
     * so every instance starts the same.
     */
    constructor(ignored: Int) : this()

    constructor(ignored: Any?) : this()

    /**
     * Expects source to be a JSONArray, and any other type throws ClassCastException at the cast.
     * Elements that are not objects are skipped, so the result can be shorter than the array.
     * Missing fields take the org.json opt defaults.
     */
    override fun convert(source: Any?): Any? {
        val peer = source as JSONArray
        val records = ArrayList<RechargeRecord>()
        for (index in 0 until peer.length()) {
            val obj = peer.optJSONObject(index) ?: continue
            records.add(
                RechargeRecord().apply {
                    id = obj.optLong("id")
                    val createTimeStamp = obj.optLong("time")
                    // The time field is in seconds and is scaled to the milliseconds Date expects.
                    // For example, 60 becomes 60000 ms, and a missing time gives 0, which formats
                    // the epoch.
                    time = DateFormatHolder.getDateFormat().format(Date(createTimeStamp * 1000L))
                    title = obj.optString("title")
                    // Coin and crystal are stored as signed text through drain. For example, -5
                    // becomes "-5" and 7 becomes "+7".
                    coin = drain(obj.optLong("coin"))
                    crystal = drain(obj.optLong("crystal"))
                    status = obj.optString("status")
                    payment = obj.optString("payment")
                    this.type = obj.optString("type")
                    price = obj.optString("price")
                },
            )
        }
        return records
    }

    /**
     * Colours are resolved from the application context on every call, with nothing cached.
     */
    override fun getTextColor(): Int {
        return AppUtils.getContext().resources.getColor(ColorIds.ui_color_666666)
    }

    override fun getIndicatorColor(): Int {
        return AppUtils.getContext().resources.getColor(ColorIds.ui_tab_indicator_color)
    }

    /**
     * Returns the same colour resource as getIndicatorColor, so the indicator looks the same
     * whether or not it is selected.
     */
    override fun getSelectedIndicatorColor(): Int {
        return AppUtils.getContext().resources.getColor(ColorIds.ui_tab_indicator_color)
    }

    /**
     * Each call returns a new, empty deque.
     */
    override fun create(): Any? {
        return ArrayDeque<Any?>()
    }

    /**
     * Scroll state changes are ignored.
     */
    override fun onScrollStateChanged(state: Int) {
    }

    companion object {

        /**
         * Holds the exact list last passed to assignBookmarks. It is shared by all callers rather
         * than kept per instance.
         */
        @JvmField
        var bookmarks: MutableList<BookMark>? = null

        /**
         * The stamp passed with the last assignBookmarks call, 0 until then.
         */
        @JvmField
        var bookmarksStamp: Long = 0L

        /**
         * A shared instance for callers that need the interfaces without constructing one.
         */
        @JvmField
        val INSTANCE = NoteAppUtils()

        @JvmField
        val NONE = Symbol("NONE")

        @JvmField
        val PENDING = Symbol("PENDING")

        /**
         * Picks the narrowest array that can hold the slot values for the size: a ByteArray up to
         * 256 slots, a ShortArray up to 65536, and an IntArray above that. For example, size 1024
         * gives a ShortArray of length 1024.
         */
        @JvmStatic
        fun createTable(size: Int): Any {
            // A power of two equals its own highest one bit, so sizes such as 3 (highest bit 2) or
            // 6 are rejected with IllegalArgumentException, as are 1 and values above 2^30.
            require(size in 2..(1 shl 30) && size == Integer.highestOneBit(size)) {
                "must be power of 2 between 2^1 and 2^30: $size"
            }

            return when {
                size <= 1 shl 8 -> ByteArray(size)
                size <= 1 shl 16 -> ShortArray(size)
                else -> IntArray(size)
            }
        }

        /**
         * Prefers the external cache when storage reports mounted and write permission is granted,
         * then the internal cache, then a hand-built path under the package's data directory. The
         * result is never null.
         */
        @JvmStatic
        fun getCacheDirectory(context: Context): File {
            var cacheDir: File? = null
            var externalStorageState = ""
            // If querying the state throws, the empty state fails the mounted test and the code
            // falls through to the internal cache.
            try {
                externalStorageState = Environment.getExternalStorageState()
            } catch (ignored: NullPointerException) {
                // storage state unknown, treated as not mounted
            } catch (ignored: IncompatibleClassChangeError) {
            }

            if ("mounted" == externalStorageState &&
                context.checkCallingOrSelfPermission(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The conditions are checked a second time. externalCacheDir can still return
                // null, and the null check below catches that.
                cacheDir = if (
                    Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED &&
                    context.checkCallingOrSelfPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    context.externalCacheDir
                } else {
                    context.cacheDir
                }
            }

            if (cacheDir == null) {
                cacheDir = context.cacheDir
            }
            if (cacheDir == null) {
                // As a last resort the path is built by hand, and the directory is not created
                // here.
                val cacheDirPath = "/data/data/${context.packageName}/cache/"
                Log.w("", "Can't define system cache directory! '%s' will be used. $cacheDirPath")
                cacheDir = File(cacheDirPath)
            }
            return cacheDir
        }

        /** Detects the ROM from system properties once and stores it under "rom_name". */
        @JvmStatic
        fun baseClassLoader() {
            // Detection runs only while the stored name is empty, so after the first save every
            // later call does nothing until that preference is cleared.
            if (TextUtils.isEmpty(PrefsStore.instance.getString("rom_name", ""))) {
                var romName = "OTHER"
                var reader: ComponentBindings? = null
                try {
                    // Reuses the shared ComponentBindings instance, or creates one and publishes
                    // it for later callers.
                    val builder = ComponentBindings.instance ?: ComponentBindings(0).also {
                        ComponentBindings.instance = it
                    }
                    reader = builder
                    // The branches are tested in order and the first matching key wins, so a
                    // device exposing keys for two ROMs gets the earlier label.
                    romName = when {
                        builder.containsKey("ro.build.version.emui") -> "EMUI"
                        builder.containsKey("ro.miui.ui.version.code") ||
                            builder.containsKey("ro.miui.ui.version.name") -> "MIUI"
                        builder.containsKey("persist.sys.use.flyme.icon") ||
                            builder.containsKey("ro.meizu.setupwizard.flyme") ||
                            builder.containsKey("ro.flyme.published") -> "FLYME"
                        // Identifies a ROM only by text inside its display id. A missing or empty
                        // property counts as no match.
                        builder.containsKey("ro.build.display.id") &&
                            (builder.properties as Properties?)
                                ?.getProperty("ro.build.display.id", null)
                                .let { !TextUtils.isEmpty(it) && it!!.contains("Flyme") } -> "FLYME"
                        builder.containsKey("ro.vivo.os.version") -> "VIVO"
                        builder.containsKey("ro.build.version.opporom") -> "OPPO"
                        else -> "OTHER"
                    }
                } catch (e: IOException) {
                    // If reading throws, romName keeps its initial fallback label, and that label
                    // is still saved below.
                    e.printStackTrace()
                } finally {
                    // Closing in finally releases the reader on both paths. The reader is still
                    // null if obtaining the instance failed.
                    reader?.close()
                }

                // The label is saved even after a failure, so a failed detection is not retried.
                PrefsStore.instance.putString("rom_name", romName)
            }
        }

        @JvmStatic
        fun format(levelText: TextView?, userLevel: Int) {
            // A null view is silently ignored.
            if (levelText == null) {
                return
            }
            levelText.text = formatLevel(userLevel)

            // Picks a badge by groups of ten levels: 1–10 gets the first badge and 91–100 the
            // tenth. For example, level 37 shows "Lv.37" with the fourth badge, while 0, negative
            // levels and levels above 100 fall back to the first badge.
            val drawableRes = when (userLevel) {
                in 1..10 -> LevelDrawableIds.level_user_level1
                in 11..20 -> LevelDrawableIds.level_user_level2
                in 21..30 -> LevelDrawableIds.level_user_level3
                in 31..40 -> LevelDrawableIds.level_user_level4
                in 41..50 -> LevelDrawableIds.level_user_level5
                in 51..60 -> LevelDrawableIds.level_user_level6
                in 61..70 -> LevelDrawableIds.level_user_level7
                in 71..80 -> LevelDrawableIds.level_user_level8
                in 81..90 -> LevelDrawableIds.level_user_level9
                in 91..100 -> LevelDrawableIds.level_user_level10
                else -> LevelDrawableIds.level_user_level1
            }
            levelText.setBackgroundResource(drawableRes)
        }

        /** Replaces each "%s" with the next argument; leftover arguments are appended in brackets. */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The loop overwrites each element of this array with its string form before the
            // template is scanned.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    // A throwing toString does not stop the formatting. The failure is logged, and
                    // the argument is replaced by a marker with its class, identity hash and
                    // exception type.
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectName =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectName", e)
                        "<" + objectName + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // The initial capacity allows about 16 characters per argument plus the template.
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            var argIndex = 0
            // Each pass copies text up to the next "%s" and inserts one argument, stopping early
            // when placeholders run out. For example, ("%s + %s", 1, 2, 3) gives "1 + 2 [3]".
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Any arguments left over are appended comma-separated in brackets, so no value is
            // dropped.
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (rest in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /** XORs every byte reachable through the cursor with the repeating key. */
        @JvmStatic
        fun initialize(cursor: BufferSource.UnsafeCursor, key: ByteArray) {
            // keyIndex carries over between segments, so the key keeps cycling across segment
            // boundaries. An empty key makes the modulo throw ArithmeticException as soon as any
            // byte is processed.
            val keyLength = key.size
            var keyIndex = 0

            while (true) {
                val data = cursor.data
                var byteNum = cursor.start
                val end = cursor.end
                if (data != null) {
                    while (byteNum < end) {
                        // For example, a 3-byte key over a 5-byte segment uses key positions 0, 1,
                        // 2, 0, 1, and the next segment resumes at 2.
                        val keyOffset = keyIndex % keyLength
                        data[byteNum] = (data[byteNum].toInt() xor key[keyOffset].toInt()).toByte()
                        byteNum++
                        keyIndex = keyOffset + 1
                    }
                }

                // An offset of -1 means the cursor is not yet positioned, so the next seek goes to
                // 0. Otherwise the cursor moves past the segment just processed. The check throws
                // IllegalStateException if the cursor already sits at the buffer's end, and the !!
                // throws if no buffer is attached.
                val nextOffset = cursor.offset
                val buffer = cursor.buffer!!
                check(nextOffset != buffer.size) { "no more bytes" }

                val advancedOffset = when {
                    nextOffset == -1L -> 0L
                    else -> nextOffset + (cursor.end - cursor.start)
                }
                // seek returns -1 once the offset reaches the buffer size, which ends the loop
                // after the last segment.
                if (cursor.seek(advancedOffset) == -1) {
                    return
                }
            }
        }

        @JvmStatic
        fun validateCloseCode(code: Int) {
            // Accepts 1000 through 4999 except 1004–1006 and 1015–2999. For example, 1000 and 3000
            // pass, while 999 and 1005 throw IllegalArgumentException with the matching message.
            val message = when {
                code !in 1000 until 5000 -> "Code must be in range [1000,5000): $code"
                code in 1004..1006 || code in 1015..2999 -> "Code $code is reserved and may not be used."
                else -> null
            }
            require(message == null) { message!! }
        }

        @JvmStatic
        fun assignBookmarks(stamp: Long, paragraphs: ArrayList<Paragraph>, marks: MutableList<BookMark>?) {
            // Stores marks and stamp in the shared fields first, so currentTime and duration
            // reflect this call even when marks is null.
            bookmarks = marks
            bookmarksStamp = stamp
            for (paragraph in paragraphs) {
                paragraph.bookmarks?.clear()
            }
            val saved = bookmarks
            if (saved != null) {
                for (mark in saved) {
                    // each bookmark goes to the first paragraph whose time range contains it
                    for (paragraph in paragraphs) {
                        // Creates a list for each paragraph the scan reaches. Paragraphs scanned
                        // before a match therefore end with an empty list instead of null.
                        if (paragraph.bookmarks == null) {
                            paragraph.bookmarks = ArrayList()
                        }
                        // Ranges are half-open. With paragraphs [0, 5000) and [5000, 9000), a mark
                        // at 5000 goes to the second one. A mark that fits no paragraph stays in
                        // the shared list but is attached nowhere.
                        if (mark.offset >= paragraph.offset && mark.offset < paragraph.endTime) {
                            paragraph.bookmarks?.add(mark)
                            break
                        }
                    }
                }
            }
        }

        /**
         * Uses the system display density, so 16 at density 2.0 gives 32.0.
         */
        @JvmStatic
        fun dpToPx(value: Int): Float =
            value * Resources.getSystem().displayMetrics.density

        @JvmStatic
        fun drain(signedValue: Long): String {
            // Zero counts as positive and gives "+0".
            val sign = if (signedValue >= 0) "+" else "-"
            return "$sign${Math.abs(signedValue)}"
        }

        /**
         * Locale.US keeps the digits ASCII whatever the device locale is.
         */
        @JvmStatic
        fun formatLevel(level: Int): String =
            String.format(Locale.US, "Lv.%1\$d", level)

        /**
         * Adds one, then quadruples capacities below 32 and doubles the rest. For example, 10
         * gives 44 and 32 gives 66. Very large inputs wrap around Int.
         */
        @JvmStatic
        fun ensureCapacity(oldCapacity: Int): Int {
            return (oldCapacity + 1) * (if (oldCapacity < 32) 4 else 2)
        }

        /** Reads the Huawei advertising id via reflection; returns "" when unavailable. */
        @JvmStatic
        fun namedParameters(context: Context): String? {
            var advertisingId: String?
            try {
                // Looks up the class and methods by name at run time. An absent library therefore
                // raises an exception that the catch below turns into the fallback result.
                val getInfo = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient")
                    .getDeclaredMethod("getAdvertisingIdInfo", Context::class.java)
                getInfo.isAccessible = true
                val info = getInfo.invoke(null, context)
                val getId = info.javaClass.getDeclaredMethod("getId")
                getId.isAccessible = true
                // getId can itself return null, which is returned unchanged rather than replaced.
                advertisingId = getId.invoke(info) as String?
            } catch (e: Exception) {
                e.printStackTrace()
                advertisingId = ""
            }
            return advertisingId
        }

        /**
         * Returns true for every method except exactly "GET" and "HEAD". The comparison is
         * case-sensitive, so "get" returns true.
         */
        @JvmStatic
        fun onDataReceive(method: String): Boolean =
            method != "GET" && method != "HEAD"

        /** Unlinks the matching entry from its hash bucket chain and returns its index, or -1. */
        @JvmStatic
        fun removeEntry(
            hash: Any?,
            key: Any?,
            slot: Int,
            table: Any?,
            next: IntArray,
            keyArray: Array<Any?>,
            valArray: Array<Any?>?,
        ): Int {
            // slot serves as the bucket mask. Bucket heads store the entry index plus one, so a
            // head of 0 means an empty bucket.
            val hashValue = AppUtils.hashOf(hash)
            val firstSlot = slot and hashValue
            val next0 = readSlot(firstSlot, table)
            if (next0 == 0) {
                return -1
            }

            // Each next element packs two fields: bits inside the mask link to the following entry
            // (index plus one), and bits outside it keep the entry's upper hash bits. For example,
            // with mask 7 and hash 0x2B, the bucket is 3 and the stored upper part is 0x28.
            val extraBits = slot.inv()
            val start = hashValue and extraBits
            var entryIndex = next0 - 1
            var prevIndex = -1

            while (true) {
                // The cheap upper-bit test runs before the equality calls. hash is matched against
                // keyArray and key against valArray, and a null valArray means only keys are
                // compared.
                if ((next[entryIndex] and extraBits) == start &&
                    AppUtils.objectsEqual(hash, keyArray[entryIndex]) &&
                    (valArray == null || AppUtils.objectsEqual(key, valArray[entryIndex]))
                ) {
                    val nextEntry = next[entryIndex] and slot
                    // Unlinking the head rewrites the bucket slot. Otherwise the predecessor keeps
                    // its own upper bits and takes over the removed entry's link.
                    if (prevIndex == -1) {
                        writeSlot(firstSlot, nextEntry, table)
                    } else {
                        next[prevIndex] =
                            (next[prevIndex] and extraBits) or (nextEntry and slot)
                    }
                    return entryIndex
                }

                val currentNext = next[entryIndex] and slot
                // A zero link ends the chain without a match.
                if (currentNext == 0) {
                    return -1
                }
                prevIndex = entryIndex
                entryIndex = currentNext - 1
            }
        }

        /**
         * Masks byte and short reads so stored values come back unsigned. For example, a byte
         * written as 200 reads back as 200, not -56.
         */
        @JvmStatic
        fun readSlot(slot: Int, table: Any?): Int =
            when (table) {
                is ByteArray -> table[slot].toInt() and 0xff
                is ShortArray -> table[slot].toInt() and 0xffff
                else -> (table as IntArray)[slot]
            }

        @JvmStatic
        fun writeSlot(slot: Int, value: Int, table: Any?) {
            when (table) {
                is ByteArray -> table[slot] = value.toByte()
                is ShortArray -> table[slot] = value.toShort()
                else -> (table as IntArray)[slot] = value
            }
        }

        @JvmStatic
        fun onSuccess(opCompokeType: Int): Int {
            // Multiplies, rotates left by 15 bits and multiplies again, all in wrapping Int
            // arithmetic, which spreads the input's bits across the word. Zero always maps to
            // zero.
            val rotated = Integer.rotateLeft(opCompokeType * -862048943, 15).toInt()
            return rotated * 461845907
        }

        /** The stamp given with the last bookmarks (the document's duration). */
        @JvmStatic
        val currentTime: Long
            get() = bookmarksStamp

        /**
         * Returns the same stamp as currentTime: the value last passed to assignBookmarks, or 0
         * before any call.
         */
        @JvmStatic
        val duration: Long
            get() = bookmarksStamp

        /**
         * setLevelBackground, initRomName and assignBookmarksToParagraphs are aliases that
         * delegate with their arguments unchanged.
         */
        @JvmStatic
        fun setLevelBackground(levelText: TextView?, userLevel: Int) = format(levelText, userLevel)

        @JvmStatic
        fun initRomName() = baseClassLoader()

        @JvmStatic
        fun assignBookmarksToParagraphs(stamp: Long, paragraphs: ArrayList<Paragraph>, marks: MutableList<BookMark>?) =
            assignBookmarks(stamp, paragraphs, marks)
    }
}
