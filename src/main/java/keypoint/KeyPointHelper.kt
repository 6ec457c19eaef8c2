package keypoint

import app.bookmark.BookmarkStore
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The live paragraphs of a recording, read from the document websocket's text frames, and the key
 * points the user marks while recording.
 *
 * The server sends JSON text frames {"event": name, "data": {...}}:
 * - "paragraph.pending": data is a Paragraph (paragraph_id, offset, duration, speaker, text,
 *   translated_lang, translated_text, ...) still being transcribed; it comes again, under the same
 *   paragraph_id, as its text grows.
 * - "paragraph.update": data is a Paragraph that is complete, or whose text or translation changed.
 * - "paragraph.delete": data is {"paragraph_id": id}; that paragraph is gone.
 * - "record.stop": data is {"confirm": bool, "auto_end": bool}; the recording has ended. confirm
 *   when the quota ran out before the end (the upgrade is offered first), auto_end when the server
 *   ended it rather than the user's stop.
 * - "document.update": data is the document with "partial_process": bool (read by
 *   InstantWebSocketListener).
 * A paragraph not on the list yet is added, one on it is replaced. Other events and frames that are
 * not JSON are ignored. The client sends the audio as binary frames (16-bit mono PCM at 16000 Hz)
 * and, when the user stops, the text frame {"type": "audio_record", "event": "stop"}.
 */
class KeyPointHelper(private val view: RecordControlView) {

    interface RecordControlView {
        fun onRecordStop(confirm: Boolean, autoEnd: Boolean)

        fun onParagraphUpdated(paragraph: Paragraph)

        fun onParagraphPending(paragraph: Paragraph)

        fun onParagraphRemoved(paragraph: Paragraph)

        fun onParagraphsLoaded(paragraphs: MutableList<Paragraph>)

        fun showLoadingDialog()

        fun hideLoadingDialog()
    }

    /** The paragraphs on the list by id, in order. */
    private val paragraphs = LinkedHashMap<Long, Paragraph>()

    /** Key points marked before any paragraph began; they go to the first one. */
    private val waiting = ArrayList<BookMark>()

    /**
     * A key point at timeLabel, the recording time shown ("mm:ss" or "hh:mm:ss"): a bookmark of the
     * default label at that offset, shown on the paragraph that holds it (the last one that began
     * before it). Nothing happens without a default label or with a label that is not a time.
     */
    fun add(timeLabel: String) {
        var seconds = 0L
        for (part in timeLabel.trim().split(":")) {
            seconds = seconds * 60 + (part.toLongOrNull() ?: return)
        }
        val point = BookmarkStore.loadDefaultBookMark() ?: return
        point.offset = seconds * 1000
        val target = paragraphs.values.lastOrNull { it.offset <= point.offset } ?: paragraphs.values.firstOrNull()
        if (target == null) {
            waiting.add(point)
            return
        }
        target.bookmarks = ((target.bookmarks ?: emptyList()) + point).toMutableList()
        view.onParagraphUpdated(target)
    }

    /** The paragraphs the list was loaded with (the document's history). */
    fun setLoaded(loaded: List<Paragraph>) {
        paragraphs.clear()
        loaded.forEach { paragraphs[it.id] = it }
    }

    /** One text frame of the document websocket. */
    fun addText(text: String) {
        val message = try {
            JSONObject(text)
        } catch (e: Exception) {
            return
        }
        val data = message.optJSONObject("data") ?: JSONObject()
        when (message.optString("event")) {
            "paragraph.pending", "paragraph.update" -> {
                val paragraph = read(data)
                val known = paragraphs[paragraph.id]
                if (known == null && waiting.isNotEmpty()) {
                    paragraph.bookmarks = ((paragraph.bookmarks ?: emptyList()) + waiting).toMutableList()
                    waiting.clear()
                }
                // Key points marked here stay on the row when the server's copy has none.
                if (known != null && paragraph.bookmarks.isNullOrEmpty()) {
                    paragraph.bookmarks = known.bookmarks
                }
                paragraphs[paragraph.id] = paragraph
                if (known == null) view.onParagraphPending(paragraph) else view.onParagraphUpdated(paragraph)
            }

            "paragraph.delete" -> {
                val id = data.optLong("paragraph_id", -1L)
                view.onParagraphRemoved(paragraphs.remove(id) ?: Paragraph(id = id))
            }

            "record.stop" -> {
                view.hideLoadingDialog()
                view.onRecordStop(data.optBoolean("confirm"), data.optBoolean("auto_end"))
            }
        }
    }

    private fun read(data: JSONObject): Paragraph = gson.fromJson(data.toString(), Paragraph::class.java)

    private companion object {
        val gson = Gson()
    }
}
