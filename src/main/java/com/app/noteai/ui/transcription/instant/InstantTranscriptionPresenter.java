/*
 * Loads a document's transcription history page by page into the shared paragraphs list for a
 * page-and-list view. loadHistory asks the TranscribeApi Retrofit interface for 100 items per page
 * and hands the response to a PageLoadCallback that receives this presenter, the document id and
 * the page. The repository is bound to the API domain from HostConfig when the presenter is built.
 */
package com.app.noteai.ui.transcription.instant;

import com.app.noteai.ui.transcription.detail.domains.Paragraph;
import com.simple.mvp.MvpPresenter;

import app.list.ListView;
import app.list.PageView;

import app.solleza.HostConfig;

import java.util.ArrayList;

import app.transcription.actions.PageLoadCallback;

import observer.CallbackObserver;

import errorhandling.NoopErrorCallback;

import retrofit2.Call;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public final class InstantTranscriptionPresenter extends MvpPresenter<InstantTranscriptionPresenter.InstantTranscriptionView> {

    public interface InstantTranscriptionView extends PageView, ListView<Paragraph> {
    }

    public interface TranscribeApi {
        @GET("/v1/documents/{doc_id}/transcribe_history/")
        Call<ResponseBody> fetchHistory(@Path("doc_id") long id, @Query("page") int str, @Query("page_count") int i);
    }

    public static final int DEFAULT_VALUE = 0;
    public final InstantTranscriptionRepository repository;
    public final java.util.ArrayList<Paragraph> paragraphs;

    public InstantTranscriptionPresenter() {
        String str = HostConfig.getApiDomain();
        this.repository = new InstantTranscriptionRepository(str);
        this.paragraphs = new ArrayList();
    }

    public final void loadHistory(final int i, long j) {
        // Page 1 starts over, emptying the list before the request; later pages keep what is
        // already held.
        if (i == 1) {
            this.paragraphs.clear();
        }
        InstantTranscriptionRepository adcread = this.repository;
        Object obj = adcread.getRestfulApi();
        InstantTranscriptionPresenter.TranscribeApi transcribeApi = (InstantTranscriptionPresenter.TranscribeApi) obj;
        // j is the document id and i the page; 100 is the fixed page_count.
        Call call = transcribeApi.fetchHistory(j, i, 100);
        CallbackObserver jsonCallbackObs = new CallbackObserver(new PageLoadCallback(this, j, i), new NoopErrorCallback());
        call.enqueue(jsonCallbackObs);
    }
}
