/*
 * Response callback for subfolder requests, with the branch chosen by invokeWrapperKind. Kind 0
 * sets parentFolder on each returned folder and stores the list on the presenter before redrawing.
 * Other kinds pass the list and its parent to reparentFolders. Neither branch ends loading, and
 * errors and null results are ignored.
 */
package app.ui.folder

import app.net.error.RequestError
import com.app.noteai.ui.tab.file.FileListPresenter
import com.app.noteai.ui.tab.file.domains.FolderInfo
import callback.ResponseCallback

internal class SubfolderCallback(private val receiver0: FileListPresenter?, private val receiver1: FolderInfo?, private val invokeWrapperKind: Int) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, result: Any?) {
        when (invokeWrapperKind) {
    0 -> {
        val presenter = receiver0 as FileListPresenter
        val folder = receiver1 as FolderInfo
        val subFolders = result as List<FolderInfo>?
        if (error == null && subFolders != null) {
            subFolders.forEach { it.parentFolder = folder }
            presenter.folders = subFolders
            presenter.showContents()
        }
    }else -> {
        val presenter = receiver0 as FileListPresenter
        val parent = receiver1 as FolderInfo
        val cascade = result as List<FolderInfo>?
        if (error == null && cascade != null) {
            presenter.reparentFolders(cascade, parent)
        }
    }
}

    }
}
