/*
 * Reads and writes bookmarks as JSON in the default MMKV store: the full list under one key and
 * the default bookmark under another, a key that BookmarkSaver also writes.
 */
package app.bookmark

import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import json.JsonParser

object BookmarkStore {
    val mGson= JsonParser()

    fun loadBookMarks(): ArrayList<BookMark> {
        val bookmarks = ArrayList<BookMark>()
        val json = MMKV.defaultMMKV().decodeString("book_mark_list")
        // Any exception while parsing is caught and printed; entries parsed before it are kept, so
        // the result may be partial or empty.
        try {
            val jsonArray = JSONArray(json)
            for (index in 0 until jsonArray.length()) {
                val mark = mGson.fromJson(
                    BookMark::class.java,
                    jsonArray.optJSONObject(index).toString()
                )
                bookmarks.add(mark)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bookmarks
    }

    fun saveBookMarks(labels: JSONArray) {
        MMKV.defaultMMKV().encode("book_mark_list", labels.toString())
    }

    fun loadDefaultBookMark(): BookMark? {
        var json = MMKV.defaultMMKV().decodeString("def_book_mark")
        // With no saved default, the first listed bookmark becomes the default and is written
        // back, so later calls read it directly; if the list is also empty, null is returned.
        if (json.isNullOrEmpty()) {
            val bookmarks = loadBookMarks()
            if (!(bookmarks.isNullOrEmpty())) {
                json=mGson.toJson(bookmarks[0])
                MMKV.defaultMMKV().encode("def_book_mark", json)
            }
        }
        return if (json.isNullOrEmpty())
            null
        else
            mGson.fromJson(BookMark::class.java, json)
    }
}
