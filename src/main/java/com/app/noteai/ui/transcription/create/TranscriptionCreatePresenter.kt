/*
 * Starts transcription uploads for a TranscriptionCreateView and records their start for
 * analytics. startTranscription puts the view into its loading state. It then passes the record
 * method, languages, optional method name, translation language and file URL to the presenter's
 * TranscriptionService, along with a TranscriptionCompleteListener built from the same presenter
 * and values. trackStart forwards to TranscribeStartTracker, which logs one analytics event and
 * one Adjust event.
 */
package com.app.noteai.ui.transcription.create

import analytics.AnalyticsTracker
import android.os.Bundle
import app.click.ActionClickListener2
import app.list.PageView
import app.transcription.TranscriptionCompleteListener
import app.transcription.service.TranscriptionService
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.noteai.ui.tab.file.domains.Document
import com.simple.mvp.MvpPresenter

class TranscriptionCreatePresenter: MvpPresenter<TranscriptionCreatePresenter.TranscriptionCreateView>() {
    interface TranscriptionCreateView : PageView {
        fun onTranscriptionCreated(doc: Document)
    }

    /**
     * There is one service per presenter. The companion functions reach it through their presenter
     * argument, which works because a companion object can read private members of its class.
     */
    private val transcriptionRepo = TranscriptionService()

    /** The main screen's quick-record button: permissions, then the quota check, then a recording. */
    fun startQuickRecord() = ActionClickListener2(getView(), 11).onClick(null)

    companion object {
        const val DEFAULT_LIMIT = 0

        fun startTranscription(
            presenter: TranscriptionCreatePresenter,
            recordMethod: Int,
            lang: List<String>,
            recordMethodName: String? = null,
            translateLang: String? = null,
            fileUrl: String? = null
        ) {
            // The view must already be attached, since getView() is called before the upload
            // starts.
            presenter.getView().onLoadStart()
            presenter.transcriptionRepo.startUpload(
                recordMethod,
                lang,
                recordMethodName,
                null,
                null,
                null,
                null,
                translateLang,
                fileUrl,
                TranscriptionCompleteListener(
                    presenter, recordMethod, lang,recordMethodName
                )
            )
        }

        /** Logs transcribe_start for a document that began transcribing. */
        fun trackStart(recordMethodName: String?, langs: List<String>, translateLang: String?, doc: Document) =
            TranscribeStartTracker.trackStart(recordMethodName, langs, translateLang, doc)
    }

    internal object TranscribeStartTracker {

        /**
         * langs must hold at least one entry: the first is logged as lang and the whole list as
         * langs, in List.toString form such as [en, fr]. A null translateLang is logged as an
         * empty string, and the document id as its string form.
         */
        fun trackStart(recordMethodName : String?, langs: List<String>,translateLang: String?,doc : Document) {
            val bundle = Bundle()
            bundle.putString("record_method", recordMethodName)
            bundle.putString("lang", langs[0])
            bundle.putString("langs", langs.toString())
            bundle.putString("translate_lang", translateLang ?: "")
            bundle.putString("doc_id", doc.id.toString())
            AnalyticsTracker.getInstance().logEvent(bundle, "transcribe_start")
            val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
            Adjust.trackEvent(adjustEvent)
        }
    }
}
