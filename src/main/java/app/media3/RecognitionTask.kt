/*
 * Each task handles one picture: it builds a multipart form from the file at its index, sends it
 * synchronously through the shared upload client and reports the outcome to its ImageRecognizer. A
 * missing file, a non-2xx status, unreadable JSON or a reply without a url is reported as null.
 */
package app.media3

import app.upload.UploadHttpClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

/**
 * Uploads the picture at paths[index] as the multipart part "file"; the answer {"url": ...} is
 * the picture's address.
 */
class RecognitionTask(private val recognizer: ImageRecognizer, private val index: Int) : Runnable {
    override fun run() {
        // The try wraps the whole upload, so an exception from any step becomes a null result.
        val url = try {
            val file = File(recognizer.paths[index])
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                .build()
            val request = ParagraphImageRequest(recognizer.documentId, recognizer.paragraphId).buildRequest(body)
            // execute() blocks until the reply arrives, and use closes the response even when
            // reading the body throws.
            UploadHttpClient.client.newCall(request).execute().use { response ->
                if (response.isSuccessful) JSONObject(response.body?.string() ?: "").optString("url").ifEmpty { null }
                else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Reached on every path, so the recognizer's count of pending uploads always reaches zero.
        recognizer.onUploaded(index, url)
    }
}
