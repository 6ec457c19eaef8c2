/*
 * Response callback whose branch is chosen by invokeWrapperKind, with the receivers cast to
 * FileListPresenter and FolderInfo. Kind 0 stores a folder's subfolders on the presenter, kind 1
 * stores its documents, and other kinds pass documents straight to the view. Each branch sets
 * parentFolder on every item before using the list.
 */
package app.ui.folder

import app.net.error.RequestError
import com.app.noteai.ui.tab.file.FileListPresenter
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.tab.file.domains.FolderInfo
import callback.ResponseCallback

internal class FolderListCallback(private val receiver0: FileListPresenter?, private val receiver1: FolderInfo?, private val invokeWrapperKind: Int) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, result: Any?) {
        when (invokeWrapperKind) {
    0 -> {
        
    val presenter = receiver0 as FileListPresenter
    val parent = receiver1 as FolderInfo
    val subFolders = result as List<FolderInfo>?
    if (error == null && subFolders != null) {
        subFolders.forEach { it.parentFolder = parent }
        presenter.folders = subFolders
        presenter.showContents()
    }
    
    }
    1 -> {
        val presenter = receiver0 as FileListPresenter
        val folder = receiver1 as FolderInfo
        val documents = result as List<Document>?
        if (error == null && documents != null) {
            documents.forEach { it.parentFolder = folder }
            presenter.documents = documents
            presenter.showContents()
        } else presenter.getView().onLoadEnd()
    }
    else -> {
        
    val presenter = receiver0 as FileListPresenter
    val parent = receiver1 as FolderInfo
    val documents = result as List<Document>?
    // This kind ends loading even on an error, and it bypasses showContents.
    presenter.getView().onLoadEnd()
    if (error == null && documents != null) {
        documents.forEach { it.parentFolder = parent }
        (presenter.getView() as FileListPresenter.FileListView).showItems(documents)
    }
    
    }
}


    }
}
