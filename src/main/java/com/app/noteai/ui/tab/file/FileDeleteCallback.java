/*
 * Completes a delete request. Loading ends either way, and on success the view is told through
 * onFilesChanged that the file list has changed.
 */
package com.app.noteai.ui.tab.file;

import request.RequestCallback;

public final class FileDeleteCallback extends RequestCallback {
    private final FileListPresenter presenter;

    public FileDeleteCallback(FileListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        FileListPresenter.viewOf(presenter).onLoadEnd();
        FileListPresenter.viewOf(presenter).onFilesChanged();
    }

    @Override
    public void onFailure() {
        FileListPresenter.viewOf(presenter).onLoadEnd();
    }
}
