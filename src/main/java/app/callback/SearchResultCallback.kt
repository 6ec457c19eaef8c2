/*
 * Routes a network response to one of two presenter views, picked by the type given at
 * construction. Type 0 casts the target to DocumentSearchPresenter and reads the data as a
 * document list. It appends the list when append is positive and replaces the shown list
 * otherwise. Any other type casts the target to DocumentPresenter and shows one document, then
 * saves a Document built from append through the folder presenter. On failure it shows a toast
 * instead. Both paths end the loading state before they look at the result.
 */
package app.callback

import app.common.ToastUtils
import app.document.DocumentPresenter
import app.ui.folder.DocumentPresenter as DocumentUpdater
import callback.ResponseCallback
import app.net.error.RequestError
import com.app.noteai.ui.search.DocumentSearchPresenter
import com.app.noteai.ui.tab.file.domains.Document
import com.simple.mvp.MvpPresenter
import com.votars.transcribe.R

class SearchResultCallback(
    private val target: MvpPresenter<*>,
    private val append: Long,
    private val type: Int
) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, data: Any?) {
        when (type) {
            0 -> {
                (target as DocumentSearchPresenter).also {
                    val documents = data as List<Document>?
                    (it.view as DocumentSearchPresenter.DocumentSearchView).onLoadEnd()
                    // On an error or a null list, this branch only ends loading and shows no
                    // toast.
                    if (error == null && documents != null) {
                        (it.view as DocumentSearchPresenter.DocumentSearchView).apply {
                            // For example, append 20 adds the results to the list already shown,
                            // while 0 or less replaces it.
                            if (append > 0) appendDocuments(documents)
                            else showDocuments(documents)
                        }
                    }
                }
            }

            else -> {
                (target as DocumentPresenter).also {
                    val doc = data as Document?
                    (it.view as DocumentPresenter.DocumentView).apply {
                        onLoadEnd()
                        if (error == null && doc != null) {
                            showDocument(doc)
                            // The saved Document is built from append alone, not from the fetched
                            // doc.
                            DocumentUpdater().saveDocument(
                                Document(append),
                                "direct"
                            )
                        } else {
                            ToastUtils.showErrorToast(it.context, R.string.failed)
                        }
                    }
                }
            }
        }
    }
}
