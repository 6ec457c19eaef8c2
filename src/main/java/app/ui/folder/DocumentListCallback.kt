/*
 * Response callback whose behaviour depends on invokeWrapperKind. Each kind casts the two
 * receivers and the result to the types it expects. Kind 0 stores a document list on the presenter
 * and redraws its contents, kind 1 hands documents straight to the view, and other kinds reparent
 * a list of subfolders. Each branch acts on the result only when there is no error and the result
 * is non-null.
 */
package app.ui.folder

import app.net.error.RequestError
import com.app.noteai.ui.tab.file.FileListPresenter
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.tab.file.domains.FolderInfo
import callback.ResponseCallback

internal class DocumentListCallback(private val receiver0: FileListPresenter?, private val receiver1: FolderInfo?, private val invokeWrapperKind: Int) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, result: Any?) {
        when (invokeWrapperKind) {
    0 -> {
        val presenter = receiver0 as FileListPresenter
        val folder = receiver1 as FolderInfo
        // The list element type is unchecked at runtime. Errors and null results only end loading.
        val documents = result as List<Document>?
        if (error == null && documents != null) {
            documents.forEach { it.parentFolder = folder }
            presenter.documents = documents
            presenter.showContents()
        } else presenter.getView().onLoadEnd()
    }   1 -> {
        val presenter = receiver0 as FileListPresenter
        val parent = receiver1 as FolderInfo
        val docs = result as List<Document>?
        presenter.getView().onLoadEnd()
        if (error == null && docs != null) {
            docs.forEach { it.parentFolder = parent }
            (presenter.getView() as FileListPresenter.FileListView).showItems(docs)
        }
    }else -> {
        val presenter = receiver0 as FileListPresenter
        val folder = receiver1 as FolderInfo
        val subFolders = result as List<FolderInfo>?
        if (error == null && subFolders != null) {
            // Unlike the other branches, this one never calls onLoadEnd.
            presenter.reparentFolders(subFolders, folder)
        }
    }
}

    }
}
