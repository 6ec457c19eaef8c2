package com.app.noteai.ui.transcription.ainote.detail;

import com.simple.mvp.MvpPresenter;

import org.json.JSONObject;

import app.common.CommonUtils;
import app.list.PageView;
import observer.CallbackObserver;
import okhttp3.RequestBody;
import utils.AppUtils;

/**
 * Presenter for AI note detail; the view receives the whole content as one string.
 */
public final class AINoteDetailPresenter extends MvpPresenter<AINoteDetailPresenter.AINoteDetailView> {

    public interface AINoteDetailView extends PageView {
        void showContent(String content);
    }
    public static final int DEFAULT_VALUE = 0;
    public final AINoteDetailRepository repository = new AINoteDetailRepository();

    /**
     * Asks for the AI note of the document written from a template ({template_id, public}); the
     * answer's markdown goes to the view, a failure shows its reason.
     */
    public void applyTemplate(long docId, RequestBody body) {
        repository.getRestfulApi().applyTemplate(docId, body).enqueue(new CallbackObserver<Object>((error, data) -> {
            getView().onLoadEnd();
            if (error == null && data instanceof JSONObject) {
                getView().showContent(((JSONObject) data).optString("content"));
            } else {
                AppUtils.handleError(error);
            }
        }, CommonUtils.tertiary));
    }
}
