/*
 * Builds JSON request bodies for transcription, paragraph, image and name edits and sends them
 * through the NoteRestfulApi held by the base Retrofit service. Each method fills a JSONObject
 * with JsonUtils.put, wraps it with createRequestBody and enqueues the call. A result therefore
 * reaches the caller only later, through the callback passed in, and some methods pass no callback
 * at all. Paragraph text has highlightStyle stripped before sending. A merge or split goes out as
 * one batchUpdate whose payload is an ordered array of actions. Responses are parsed by
 * DocumentParser, ResponseParser or WorkspaceParser depending on the endpoint.
 */
package app.transcription.service

import app.payment2.ResponseParser
import app.solleza.HostConfig

import app.ui.folder.DocumentListCallback
import app.ui.folder.FolderListCallback
import callback.ResponseCallback
import app.network.base.BaseRetrofitService
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.app.noteai.ui.transcription.detail.domains.ReplaceNamePair
import app.common.CommonUtils
import errorhandling.NoopErrorCallback
import json.JsonUtils
import observer.CallbackObserver
import observer.PayloadCallback
import org.json.JSONArray
import org.json.JSONObject
import parser.DocumentParser
import parser.WorkspaceParser
import text.TextUtils2

class TranscriptionService : BaseRetrofitService<NoteRestfulApi>(HostConfig.getBaseUrl()) {

    // markup removed from paragraph text before it is sent
    @JvmField
    val highlightStyle = " style=\"color:#1538FF;\""

    fun startUpload(
        type: Int,
        lang: List<String>,
        translatedLang: String?,
        uploadFileName: String?,
        uploadPartCount: Int?,
        uploadFileSize: Long?,
        uploadFileSeconds: Float?,
        botName: String?,
        meetingUrl: String?,
        callback: ResponseCallback<*>?
    ) {
        // Optional fields are written only when their argument is non-null, while type, dir_id
        // (always 1) and lang are always present.
        val param = JSONObject().apply {
            JsonUtils.put(this, "type", type)
            JsonUtils.put(this, "dir_id", 1L)
            translatedLang?.let { JsonUtils.put(this, "translated_lang", translatedLang) }
            uploadFileName?.let { JsonUtils.put(this, "upload_file_name", it) }
            uploadFileSize?.let { JsonUtils.put(this, "upload_file_size", it) }
            uploadFileSeconds?.let { JsonUtils.put(this, "upload_file_seconds", it) }
            // Part numbers run from 1 to count inclusive, so a count of 3 sends [1,2,3]. A count
            // of 0 gives an empty range, and the empty array is still sent.
            uploadPartCount?.let { count ->
                val array = JSONArray()
                for (i in 1..count) {
                    array.put(i)
                }
                JsonUtils.put(this, "upload_part_numbers", array)
            }
            // Languages keep the order of the given list, and an empty list sends an empty array.
            JsonUtils.put(this, "lang", JSONArray().apply {
                for (s in lang) put(s)
            })
            botName?.let { JsonUtils.put(this, "bot_name", botName) }
            meetingUrl?.let { JsonUtils.put(this, "meeting_url", meetingUrl) }
            // type 2 streams raw PCM audio
            if (type == 2) {
                JsonUtils.put(this, "sample_rate", 16000)
                JsonUtils.put(this, "num_channels", 1)
                JsonUtils.put(this, "bit_depth", 16)
                JsonUtils.put(this, "media_encoding", "pcm")
            }
        }
        // The response is parsed with DocumentParser and passed to callback once the enqueued call
        // completes.
        restfulApi.startUpload(createRequestBody(param))
            .enqueue(CallbackObserver(callback, DocumentParser))
    }

    fun addImages(
        transcriptionId: Long,
        paragraphId: Long,
        urls: MutableList<String>,
        callback: ResponseCallback<*>?
    ) {
        val params = JSONObject().apply {
            // URLs are sent in list order, and the body holds nothing but the images array.
            JsonUtils.put(this, "images", JSONArray().apply {
                urls.forEach { put(it) }
            })
        }
        restfulApi.addImages(transcriptionId, paragraphId, createRequestBody(params)).enqueue(
            CallbackObserver(callback, ResponseParser(2))
        )
    }

    /**
     * Sends one batch of two actions. The first updates mergedParagraph with its duration, images,
     * speaker and stripped text, and the second deletes targetParagraph by id. The result is
     * parsed with CommonUtils.tertiary, but no callback receives it.
     */
    fun mergeParagraphs(transcriptionId: Long, mergedParagraph: Paragraph, targetParagraph: Paragraph) {
        val images1 = JSONArray()
        // Null images give an empty array, so the update still carries an images field.
        mergedParagraph.images?.forEach {
            images1.put(it)
        }
        val updatePayload = JSONObject().apply {
            JsonUtils.put(this, "paragraph_id", mergedParagraph.id)
            JsonUtils.put(this, "duration", mergedParagraph.duration)
            JsonUtils.put(this, "images", images1)
            JsonUtils.put(this, "text", mergedParagraph.content?.let { TextUtils2.replace(it, highlightStyle, "") })
            JsonUtils.put(this, "speaker", mergedParagraph.speaker)
        }
        val update = JSONObject().apply {
            JsonUtils.put(this, "action", "update")
            JsonUtils.put(this, "update_payload", updatePayload)
        }
        val delete = JSONObject().apply {
            JsonUtils.put(this, "action", "delete")
            JsonUtils.put(this, "delete_payload", JSONObject().apply {
                JsonUtils.put(this, "paragraph_id", targetParagraph.id)
            })
        }
        // Update comes before delete in the array, so both steps travel in a single request in
        // that order.
        val array = JSONArray().apply {
            put(update)
            put(delete)
        }

        val param = JSONObject().apply {
            JsonUtils.put(this, "payload", array)
        }
        restfulApi.batchUpdate(transcriptionId, createRequestBody(param)).enqueue(
            CallbackObserver<Any>(null, CommonUtils.tertiary)
        )
    }

    /**
     * 段落分割
     */
    fun splitParagraph(transcriptionId: Long, targetParagraph: Paragraph, newParagraph: Paragraph) {
        // Null images on either paragraph give an empty array for that paragraph's payload.
        val images0 = JSONArray()
        targetParagraph.images?.forEach {
            images0.put(it)
        }
        val updatePayload = JSONObject().apply {
            JsonUtils.put(this, "paragraph_id", targetParagraph.id)
            JsonUtils.put(this, "duration", targetParagraph.duration)
            JsonUtils.put(this, "text", targetParagraph.content?.let { TextUtils2.replace(it, highlightStyle, "") })
            JsonUtils.put(this, "images", images0)
            JsonUtils.put(this, "speaker", targetParagraph.speaker)
        }
        val update = JSONObject().apply {
            JsonUtils.put(this, "action", "update")
            JsonUtils.put(this, "update_payload", updatePayload)
        }
        val images1 = JSONArray()
        newParagraph.images?.forEach {
            images1.put(it)
        }
        // The new paragraph is tied to targetParagraph through pre_paragraph_id and carries its
        // own offset and duration.
        val createPayload = JSONObject().apply {
            JsonUtils.put(this, "paragraph_id", newParagraph.id)
            JsonUtils.put(this, "pre_paragraph_id", targetParagraph.id)
            JsonUtils.put(this, "offset", newParagraph.offset)
            JsonUtils.put(this, "duration", newParagraph.duration)
            JsonUtils.put(this, "text", newParagraph.content?.let { TextUtils2.replace(it, highlightStyle, "") })
            JsonUtils.put(this, "images", images1)
            JsonUtils.put(this, "speaker", newParagraph.speaker)
        }
        val create = JSONObject().apply {
            JsonUtils.put(this, "action", "create")
            JsonUtils.put(this, "create_payload", createPayload)
        }
        // Update precedes create, so the target's new state and the following paragraph's creation
        // go in the same batch request.
        val array = JSONArray().apply {
            put(update)
            put(create)
        }
        val param = JSONObject().apply {
            JsonUtils.put(this, "payload", array)
        }
        restfulApi.batchUpdate(transcriptionId, createRequestBody(param)).enqueue(
            PayloadCallback({
                // On success the returned item takes newParagraph's content as given, without
                // stripping. newParagraph takes the id from the response, so the caller's object
                // is changed in place. Errors are handed to NoopErrorCallback.
                it.content = newParagraph.content
                newParagraph.id = it.id
                it
            }, NoopErrorCallback())
        )
    }

    fun createTranscription(
        id: Long,
        parentId: Long?,
        name: String?,
        transLang: String?,
        callback: ResponseCallback<*>?
    ) {
        // dir_id and translated_lang are omitted when null, while title is always passed to
        // JsonUtils.put, even when name is null.
        val param = JSONObject().apply {
            parentId?.let { JsonUtils.put(this, "dir_id", it) }
            JsonUtils.put(this, "title", name)
            transLang?.let { JsonUtils.put(this, "translated_lang", it) }
        }
        restfulApi.createTranscription(id, createRequestBody(param)).enqueue(
            CallbackObserver(callback, ResponseParser(2))
        )
    }

    fun updateParagraph(
        transcriptionId: Long,
        paragraphId: Long,
        content: String?,
        speaker: String?,
        callback: ResponseCallback<*>?
    ) {
        // Only non-null fields go into the body: passing only speaker sends just a speaker field,
        // and passing both as null sends an empty object.
        val param = JSONObject().apply {
            content?.let {
                JsonUtils.put(this, "text", TextUtils2.replace(it, highlightStyle, ""))
            }
            speaker?.let {
                JsonUtils.put(this, "speaker", it)
            }
        }
        restfulApi.updateParagraph(transcriptionId, paragraphId, createRequestBody(param)).enqueue(
            CallbackObserver(callback, ResponseParser(2))
        )
    }

    /** The speaker (and text) of one paragraph: the same request as updateParagraph. */
    fun updateSpeaker(
        transcriptionId: Long,
        paragraphId: Long,
        content: String?,
        speaker: String?,
        callback: ResponseCallback<*>?
    ) = updateParagraph(transcriptionId, paragraphId, content, speaker, callback)

    /** Takes pictures off a paragraph: {images:[url]}. */
    fun deleteImages(transcriptionId: Long, paragraphId: Long, urls: List<String>, callback: ResponseCallback<*>?) {
        val params = JSONObject().apply {
            JsonUtils.put(this, "images", JSONArray().apply { urls.forEach { put(it) } })
        }
        restfulApi.deleteImages(transcriptionId, paragraphId, createRequestBody(params)).enqueue(
            CallbackObserver(callback, ResponseParser(2))
        )
    }

    fun replaceNames(transcriptionId: Long, replaceNamePairs: List<ReplaceNamePair>) {
        // Each pair becomes a from/to object in list order. An empty list still sends an empty
        // replace array, and no callback receives the result.
        val array = JSONArray().apply {
            replaceNamePairs.forEach {
                val obj = JSONObject().apply {
                    JsonUtils.put(this, "from", it.rawName)
                    JsonUtils.put(this, "to", it.replaceName)
                }
                put(obj)
            }
        }
        val params = JSONObject().apply {
            JsonUtils.put(this, "replace", array)
        }
        restfulApi.replaceNames(transcriptionId, createRequestBody(params)).enqueue(
            CallbackObserver<Any?>(null, ResponseParser(2))
        )
    }

    fun loadTranscript(id: Long, callback: ResponseCallback<*>?) {
        restfulApi.getTranscript(id).enqueue(CallbackObserver(callback, ResponseParser(2)))
    }

    internal fun loadParagraphs(
        id: Long,
        keyword: String?,
        order: String?,
        pageToken: Long,
        callback: FolderListCallback?
    ) {
        // Passes pageToken with the fixed values 20, 0 and 7, the same as searchParagraphs.
        // Results reach the FolderListCallback through WorkspaceParser(0).
        restfulApi.getParagraphs(id, keyword, order, pageToken, 20, 0, 7).enqueue(
            CallbackObserver(callback, WorkspaceParser(0))
        )
    }

    internal fun searchParagraphs(keyword: String?, parentNamespace: String?, pageToken: Long, callback: DocumentListCallback?) {
        // Searches by keyword under parentNamespace and parses results with WorkspaceParser(0) for
        // the DocumentListCallback.
        restfulApi.searchParagraphs(keyword, parentNamespace, pageToken, 20, 0, 7).enqueue(
            CallbackObserver(callback, WorkspaceParser(0))
        )
    }

    /**
     * The documents whose title or text holds keyword, pageSize of them from offset (GET
     * /v1/documents/search/). A failed request shows its reason and hands on an empty page.
     */
    fun search(offset: Long, keyword: String, pageSize: Int, callback: (List<com.app.noteai.ui.tab.file.domains.Document>) -> Unit) {
        // offset is narrowed with toInt(), so a Long beyond Int range keeps only its low 32 bits.
        restfulApi.search(offset.toInt(), keyword, pageSize).enqueue(
            CallbackObserver(ResponseCallback<List<com.app.noteai.ui.tab.file.domains.Document>> { error, documents ->
                if (error != null) utils.AppUtils.handleError(error)
                // callback runs after success and failure alike, and gets an empty list whenever
                // documents is null.
                callback(documents ?: emptyList())
            }, WorkspaceParser(0))
        )
    }
}
