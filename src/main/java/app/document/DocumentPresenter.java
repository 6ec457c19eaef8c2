package app.document;

import com.app.noteai.ui.tab.file.domains.Document;
import com.simple.mvp.MvpPresenter;

import app.list.PageView;
import app.transcription.service.TranscriptionService;
import app.ui.workspace.DocumentCache;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DocumentPresenter extends MvpPresenter<DocumentPresenter.DocumentView> {
    public static final int DEFAULT_PAGE;
    public final TranscriptionService loader;
    public final ExecutorService executor;
    public final DocumentCache cache;
    /**
     * Raw list of loaded documents; pageIndex starts at 0.
     */
    public final ArrayList documents;
    public int pageIndex;

    public DocumentPresenter() {
        this.loader = new TranscriptionService();
        // Each presenter owns its own pool, so at most three of its tasks run at once.
        this.executor = Executors.newFixedThreadPool(3);
        this.documents = new ArrayList();
        this.cache = new DocumentCache();
    }

    /**
     * Views must support paging and also display a single document.
     */
    public interface DocumentView extends PageView {
        void showDocument(Document document);
    }

    static {
        DEFAULT_PAGE = 0;
    }
}
