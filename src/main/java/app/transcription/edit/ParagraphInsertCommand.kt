/*
 * Removes a paragraph and puts it back, keeping the server in step. Undo drops it from the list
 * and sends a delete request. Redo reinserts it at its recorded position and sends one edit
 * request holding a single create action, which names the paragraph and its predecessor and
 * carries its timing, text, images and speaker. Delete results go to a DeleteCallback with
 * ErrorHandler(2), and create results go to a ParagraphCallback built with the paragraph.
 */
package app.transcription.edit

import api.ApiCallback
import errorhandling.NoopErrorCallback
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import app.payment2.ResponseParser as ErrorHandler
import json.JsonUtils
import observer.CallbackObserver

import org.json.JSONArray
import org.json.JSONObject
import app.callback2.CompletionCallback as ParagraphCallback

class ParagraphInsertCommand(
    timestamp: Long,
    private val paragraph: Paragraph,
    private val paragraphs: ArrayList<Paragraph>,
) : EditCommand(timestamp) {
    /**
     * Captured before any undo and used by redo; if the paragraph is absent at construction it is
     * -1 and the insert throws.
     */
    private val index = paragraphs.indexOf(paragraph)

    override fun undo() {
        // Removes the first element equal to the paragraph; the delete request is sent whether or
        // not anything was removed.
        paragraphs.remove(paragraph)
        history.restfulApi
            .deleteParagraph(timestamp, paragraph.id)
            .enqueue(CallbackObserver(DeleteCallback(), ErrorHandler(2)))
    }

    override fun redo() {
        paragraphs.add(index, paragraph)
        // Read after the insert, so this is the paragraph just before the restored one, or null
        // when it goes back to position 0.
        val preParagraph = paragraphs.getOrNull(index - 1)
        history
            .restfulApi
            .editParagraphs(
                timestamp,
                BaseApi.createRequestBody(
                    JSONObject().apply {
                        JsonUtils.put(
                            this,
                            "payload",
                            JSONArray().apply {
                                put(
                                    JSONObject().apply {
                                        JsonUtils.put(this, "action", "create")
                                        JsonUtils.put(
                                            this,
                                            "create_payload",
                                            JSONObject().apply {
                                                JsonUtils.put(
                                                    this,
                                                    "paragraph_id",
                                                    paragraph.id,
                                                )
                                                // 0 stands in for a missing predecessor when the
                                                // paragraph is first.
                                                JsonUtils.put(
                                                    this,
                                                    "pre_paragraph_id",
                                                    preParagraph?.id ?: 0L,
                                                )
                                                JsonUtils.put(
                                                    this,
                                                    "offset",
                                                    paragraph.offset,
                                                )
                                                JsonUtils.put(
                                                    this,
                                                    "duration",
                                                    paragraph.duration,
                                                )
                                                // Every occurrence of history.highlightStyle is cut
                                                // from the text before sending; a null content
                                                // passes null.
                                                JsonUtils.put(
                                                    this,
                                                    "text",
                                                    paragraph.content?.replace(history.highlightStyle, ""),
                                                )
                                                JsonUtils.put(
                                                    this,
                                                    "images",
                                                    JSONArray().apply {
                                                        // Null images still yield an empty array under the
                                                        // images key.
                                                        paragraph.images?.forEach { put(it) }
                                                    },
                                                )
                                                JsonUtils.put(
                                                    this,
                                                    "speaker",
                                                    paragraph.speaker,
                                                )
                                            },
                                        )
                                    },
                                )
                            },
                        )
                    },
                ),
            ).enqueue(CallbackObserver(ParagraphCallback(paragraph, 2), NoopErrorCallback()))
    }

    /**
     * Empty subclass used as the delete request's callback type.
     */
    class DeleteCallback : ApiCallback()
}
