/*
 * Replaces every occurrence of a keyword across the paragraphs that have recorded keyword hits,
 * and puts them back on redo. Undo rewrites each such paragraph, keeps its previous content in a
 * map keyed by paragraph, and sends one batched update request for those paragraphs. Redo writes
 * the kept content back, sends the same kind of request and empties the map. A paragraph with span
 * tags is edited through a spannable copy of its plain text so its comment spans stay attached,
 * and any other paragraph goes through a plain string replace.
 */
package app.transcription.edit

import android.text.Spannable
import android.text.SpannableStringBuilder
import errorhandling.NoopErrorCallback
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import json.JsonUtils
import observer.CallbackObserver
import org.json.JSONArray
import org.json.JSONObject

class ReplaceKeywordCommand(
    timestamp: Long,
    private val paragraphs: ArrayList<Paragraph>,
    private val keyword: String,
    private val replaceWord: String,
) : EditCommand(timestamp) {
    /**
     * Filled by undo and cleared by redo; it keeps insertion order, which follows the paragraphs
     * list and sets the order of the update actions.
     */
    private val replacedByParagraph = mutableMapOf<Paragraph, String>()

    override fun undo() {
        // Only paragraphs whose keywordIndexList is non-empty are touched; a paragraph that
        // contains the keyword but has no recorded hits is left as it is.
        replacedByParagraph.putAll(
            paragraphs.filter { !it.keywordIndexList.isNullOrEmpty() }.associateWith { paragraph ->
                val originalContent = paragraph.content ?: ""
                var html = ""
                if (paragraph.hasSpanTags) {
                    val sText = SpannableStringBuilder(paragraph.plainText)
                    paragraph.applyCommentSpans(sText)
                    var searchFrom = 0
                    while (true) {
                        // Example with keyword "cat" and replacement "cats" on "cat cat": a match
                        // at 0 gives "cats cat" and searchFrom 4, a match at 5 gives "cats cats"
                        // and searchFrom 9, then no match ends the loop.
                        val index = sText.indexOf(keyword, searchFrom)
                        if (index == -1) break
                        val end = index + keyword.length
                        // continue after the inserted text so a replacement containing the keyword is not matched again
                        searchFrom = index + replaceWord.length
                        val commentSpan = paragraph.getCommentSpanContaining(index)
                        if (commentSpan == null) {
                            sText.replace(index, end, replaceWord)
                            continue
                        }
                        val spanStart = sText.getSpanStart(commentSpan)
                        val spanEnd = sText.getSpanEnd(commentSpan)
                        sText.replace(index, end, replaceWord)
                        // spanEnd was read before the replace; a comment span that ends inside the
                        // matched keyword is stretched to cover the whole inserted word.
                        if (spanEnd < end) {
                            sText.removeSpan(commentSpan)
                            sText.setSpan(commentSpan, spanStart, index + replaceWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    html = paragraph.toCommentHtml()
                } else {
                    paragraph.content?.let {
                        // String.replace swaps every case-sensitive occurrence; a null content
                        // leaves html empty, so the paragraph's content becomes an empty string.
                        html = it.replace(keyword, replaceWord)
                    }
                }
                paragraph.content = html
                paragraph.highlightKeyword(keyword)
                // The value stored for each paragraph is its content as it was before this undo.
                originalContent
            },
        )
        syncParagraphs(replacedByParagraph.keys.toList())
    }

    /**
     * The parameter shadows the constructor list, so only the paragraphs passed in are sent.
     */
    private fun syncParagraphs(paragraphs: List<Paragraph>) {
        history
            .restfulApi
            .editParagraphs(
                timestamp,
                BaseApi.createRequestBody(
                    JSONObject().apply {
                        // Body shape: {payload: [{action: update, update_payload: {paragraph_id,
                        // duration, text, images, speaker}} for each paragraph]}, with
                        // history.highlightStyle cut from the text.
                        JsonUtils.put(
                            this,
                            "payload",
                            JSONArray().apply {
                                paragraphs.forEach {
                                    this.put(
                                        JSONObject().apply {
                                            JsonUtils.put(this, "action", "update")
                                            JsonUtils.put(
                                                this,
                                                "update_payload",
                                                JSONObject().apply {
                                                    JsonUtils.put(
                                                        this,
                                                        "paragraph_id",
                                                        it.id,
                                                    )
                                                    JsonUtils.put(
                                                        this,
                                                        "duration",
                                                        it.duration,
                                                    )
                                                    JsonUtils.put(
                                                        this,
                                                        "text",
                                                        it.content?.replace(history.highlightStyle, ""),
                                                    )
                                                    JsonUtils.put(
                                                        this,
                                                        "images",
                                                        JSONArray().apply { it.images?.forEach { put(it) } },
                                                    )
                                                    JsonUtils.put(
                                                        this,
                                                        "speaker",
                                                        it.speaker,
                                                    )
                                                },
                                            )
                                        },
                                    )
                                }
                            },
                        )
                    },
                ),
            ).enqueue(CallbackObserver<Any>(null, NoopErrorCallback()))
    }

    override fun redo() {
        replacedByParagraph.keys.forEach { it.content = replacedByParagraph[it] }
        syncParagraphs(replacedByParagraph.keys.toList())
        // Cleared after the request is built, so the next undo starts with an empty map.
        replacedByParagraph.clear()
    }
}
