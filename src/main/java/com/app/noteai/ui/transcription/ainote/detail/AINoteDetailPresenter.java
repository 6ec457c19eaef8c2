package com.app.noteai.ui.transcription.ainote.detail;

import com.simple.mvp.MvpPresenter;

import app.list.PageView;

/**
 * Presenter for AI note detail; the view receives the whole content as one string.
 */
public final class AINoteDetailPresenter extends MvpPresenter<AINoteDetailPresenter.AINoteDetailView> {

    public interface AINoteDetailView extends PageView {
        void showContent(String content);
    }
    public static final int DEFAULT_VALUE = 0;
    public final AINoteDetailRepository repository = new AINoteDetailRepository();
}
