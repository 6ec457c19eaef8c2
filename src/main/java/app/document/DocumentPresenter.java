/*
 * Collects uploaded file parts for a document and sends one completion request when the expected
 * number has arrived, then reports the outcome to a DocumentView. Each part result comes in
 * through onPartUploaded. Parts build up in the shared documents list until its size reaches
 * pageIndex. On both failure and completion, the view's loading state ends before a toast or the
 * document is shown.
 */
package app.document;

import com.app.noteai.ui.tab.file.domains.Document;
import com.simple.mvp.MvpPresenter;

import app.list.PageView;
import app.transcription.service.TranscriptionService;
import app.ui.workspace.DocumentCache;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.m.retrofit.BaseApi;
import com.app.noteai.ui.tab.file.domains.PresignUrl;
import com.votars.transcribe.R;

import app.common.ToastUtils;
import app.net.error.RequestError;
import callback.ResponseCallback;
import json.JsonUtils;
import observer.CallbackObserver;
import parser.DocumentParser;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DocumentPresenter extends MvpPresenter<DocumentPresenter.DocumentView> {
    public static final int DEFAULT_PAGE;
    public final TranscriptionService loader;
    public final ExecutorService executor;
    public final DocumentCache cache;
    /**
     * Raw list that holds the PresignUrl parts received so far, in arrival order.
     */
    public final ArrayList documents;
    /**
     * Number of parts to wait for before completing; with its default of 0, the first accepted
     * part already triggers completion.
     */
    public int pageIndex;

    public DocumentPresenter() {
        this.loader = new TranscriptionService();
        this.executor = Executors.newFixedThreadPool(3);
        this.documents = new ArrayList();
        this.cache = new DocumentCache();
    }

    /**
     * One part of the file has been sent (its ETag set) or failed. A failure ends the upload with
     * a message; once all pageIndex parts are in, the upload is completed (POST
     * /v1/documents/{id}/upload_complete/ {upload_id, parts:[{part_number, etag}]}) and the view
     * shows the document.
     */
    @SuppressWarnings("unchecked")
    public void onPartUploaded(Document document, PresignUrl part, RequestError error) {
        // An error, a missing part, or a missing or empty ETag ends the upload, and the part is
        // not added.
        if (error != null || part == null || part.getETag() == null || part.getETag().isEmpty()) {
            getView().onLoadEnd();
            ToastUtils.showErrorToast(getContext(), R.string.failed);
            return;
        }
        documents.add(part);
        // With pageIndex 3, the first two accepted parts return here and the third builds the
        // request.
        if (documents.size() < pageIndex) {
            return;
        }
        // Sorts a copy by PresignUrl's natural ordering, so the parts array follows that order
        // rather than arrival order and the collected list keeps its own.
        ArrayList<PresignUrl> parts = new ArrayList<>(documents);
        Collections.sort(parts);
        JSONArray array = new JSONArray();
        for (PresignUrl p : parts) {
            JSONObject item = new JSONObject();
            JsonUtils.put(item, "part_number", p.getPartNumber());
            JsonUtils.put(item, "etag", p.getETag());
            array.put(item);
        }
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "upload_id", document.getUploadID());
        JsonUtils.put(body, "parts", array);
        loader.getRestfulApi().completeUpload(document.getId(), BaseApi.createRequestBody(body))
                .enqueue(new CallbackObserver<>((ResponseCallback<Document>) (completeError, completed) -> {
                    getView().onLoadEnd();
                    if (completeError != null) {
                        ToastUtils.showErrorToast(getContext(), R.string.failed);
                    } else {
                        getView().showDocument(completed != null ? completed : document);
                    }
                }, DocumentParser.INSTANCE));
    }

    public interface DocumentView extends PageView {
        void showDocument(Document document);
    }

    static {
        DEFAULT_PAGE = 0;
    }
}
