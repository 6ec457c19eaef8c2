package app.transcription.actions

import app.common.CommonUtils
import app.list.PageView
import callback.ResponseCallback
import app.net.error.RequestError
import observer.CallbackObserver
import app.transcription.service.NoteRestfulApi
import com.android.m.retrofit.BaseApi
import com.simple.mvp.MvpPresenter
import org.json.JSONObject

/**
 * A presenter for the content of a transcription.
 *
 * This class is responsible for fetching the content of a transcription from the API
 * and notifying the view of the result. It is a key component of the MVP pattern,
 * separating the data-fetching logic from the UI.
 */
class ContentPresenter : MvpPresenter<ContentPresenter.ContentView>() {

    /**
     * Provides the Retrofit API for note-taking.
     */
    private val apiProvider = RetrofitApiProvider()

    /**
     * Fetches the content of a transcription.
     *
     * @param documentId The ID of the document to fetch.
     */
    fun fetchContent(documentId: Long) {
        // The view must already be attached. It is used at once to start loading and again when
        // the response arrives.
        this.view.onLoadStart()
        val restfulApi: NoteRestfulApi = this.apiProvider.restfulApi
        // The request body is an empty JSON object, so the document is identified only by
        // documentId.
        val body = BaseApi.createRequestBody(JSONObject())
        val contentCall = restfulApi.getContent(documentId, body)
        val requestCallback: ResponseCallback<JSONObject?>? = ContentRequestListener()
        contentCall.enqueue(ContentRequestCallback(requestCallback))
    }

    /**
     * A Retrofit API provider for the note API.
     *
     * This class is used to provide a `NoteRestfulApi` instance.
     */
    private class RetrofitApiProvider : BaseApi<NoteRestfulApi>()

    /**
     * A Retrofit callback for fetching content.
     *
     * This class is responsible for handling network requests and notifying the
     * `ContentRequestListener` of the result.
     *
     * @param callback The listener to be notified of the result.
     */
    private class ContentRequestCallback(callback: ResponseCallback<JSONObject?>?) :
        CallbackObserver<JSONObject?>(callback, CommonUtils.tertiary)

    /**
     * A view for displaying the content of a transcription.
     *
     * This interface is used by the `ContentPresenter` to communicate with the UI.
     */
    interface ContentView : PageView {
        /**
         * Shows the content of a transcription.
         *
         * @param content The content to be shown.
         */
        fun showContent(content: String?)
    }

    /**
     * A listener for handling the response from the `getContent` API call.
     *
     * This class is responsible for notifying the `ContentView` of the result of the
     * network request.
     */
    private inner class ContentRequestListener : ResponseCallback<JSONObject?> {
        /**
         * Loading ends before the content is shown, so the loading dialog is gone before any
         * follow-up dialog opens. The error argument is not inspected: a failure reaches the view
         * as null, and a response without a "content" key gives an empty string from optString.
         */
        override fun onComplete(error: RequestError?, data: JSONObject?) {
            // A data value that is not a JSONObject throws ClassCastException here.
            val result = data as JSONObject?
            // Notify the view that loading has finished.
            this@ContentPresenter.view.onLoadEnd()

            // Pass the "content" value on to the view, or null without a result.
            this@ContentPresenter.view.showContent(result?.optString("content"))
        }
    }
}
