/*
 * Completes a folder-selection request for the folder given at construction. Loading ends either
 * way, and only on success is that folder passed to the view's onFolderSelected.
 */
package com.app.noteai.ui.tab.file;

import request.RequestCallback;

import com.app.noteai.ui.tab.file.domains.FolderInfo;

public final class FolderSelectCallback extends RequestCallback {
    private final FileListPresenter presenter;
    private final FolderInfo folderInfo;

    public FolderSelectCallback(FileListPresenter presenter, FolderInfo folderInfo) {
        this.presenter = presenter;
        this.folderInfo = folderInfo;
    }

    @Override
    public void onSuccess(Object response) {
        FileListPresenter.viewOf(presenter).onLoadEnd();
        FileListPresenter.viewOf(presenter).onFolderSelected(folderInfo);
    }

    @Override
    public void onFailure() {
        FileListPresenter.viewOf(presenter).onLoadEnd();
    }
}
