/*
 * Presenter for the home tab. It holds a TranscriptionService under the field name
 * restfulProvider, and its view shows a list of Document items; defaultPage is 0.
 */
package com.app.noteai.ui.tab.home;

import app.list.PageView;
import app.transcription.service.TranscriptionService;

import com.app.noteai.ui.tab.file.domains.Document;
import com.simple.mvp.MvpPresenter;

import java.util.List;

public final class HomePresenter extends MvpPresenter<HomePresenter.HomeView> {
    public static final int defaultPage = 0;
    public final TranscriptionService restfulProvider = new TranscriptionService();

    public interface HomeView extends PageView {
        void showDocuments(List<Document> list);
    }
}
