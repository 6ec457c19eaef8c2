/*
 * Requests a translation of a document into a target language and reports completion to the view.
 * The language is sent in a JSON body under translated_lang. The anonymous callback ends loading
 * on both error and success, and it calls onTranslated only on success. It passes back the
 * requested language, not anything read from the response.
 */
package app.speaker

import json.JsonUtils
import app.list.PageView
import observer.CallbackObserver
import app.payment2.ResponseParser
import app.svga.CollectionUtils
import app.transcription.service.TranscriptionService
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.tab.file.domains.Document
import com.simple.mvp.MvpPresenter
import org.json.JSONObject

class TranslatePresenter : MvpPresenter<TranslatePresenter.TranslateView>() {

    private val repository = TranscriptionService()

    fun translate(document: Document, translatedLang: String) {
        view.onLoadStart()
        val docId = document.id
        // The Boolean result is ignored, and success alone triggers onTranslated.
        val callback = object : CollectionUtils<Boolean>() {
            override fun onError() {
                view.onLoadEnd()
            }

            override fun onSuccess(result: Boolean?) {
                view.onLoadEnd()
                view.onTranslated(translatedLang)
            }
        }
        val jsonObject = JSONObject()
        JsonUtils.put(jsonObject, "translated_lang", translatedLang)
        val requestBody = BaseApi.createRequestBody(jsonObject)
        repository.restfulApi.translate(docId, requestBody)
            .enqueue(CallbackObserver(callback, ResponseParser(2)))
    }

    interface TranslateView : PageView {

        fun onTranslated(lang: String) 
    }
}
