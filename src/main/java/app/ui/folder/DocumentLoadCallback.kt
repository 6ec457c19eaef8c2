/*
 * Response callback for two requests, picked by invokeWrapperKind. Kind 0 handles a returned
 * document for DocumentPresenter, and other kinds handle a chat reply for ChatAssistPresenter.
 * Both branches end loading first, then act on success or failure.
 */
package app.ui.folder

import android.app.Activity
import app.net.error.RequestError
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.assist.ChatAssistPresenter
import com.app.noteai.ui.transcription.detail.assist.domains.Chat
import org.json.JSONObject
import callback.ResponseCallback

internal class DocumentLoadCallback(private val receiver0: com.simple.mvp.MvpPresenter<*>?, private val receiver1: Any?, private val invokeWrapperKind: Int) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, result: Any?) {
        when (invokeWrapperKind) {
    0 -> {
        val presenter = receiver0 as DocumentPresenter
        val list = receiver1 as Document
        val foundDocument = result as Document?
        presenter.getView().onLoadEnd()

                    if (error == null && foundDocument != null) {
                        // The parent folder is copied from the document sent in the request, so
                        // the shown document keeps its folder link.
                        foundDocument.parentFolder = list.parentFolder
                        presenter.getView().showDocument(foundDocument)
                    } else {
                        // On failure the screen closes after 300 ms, and only if the presenter's
                        // context is an Activity; DocumentPresenter.detach removes this post if it
                        // has not run yet.
                        presenter.handler.postDelayed({ (presenter.refContext as? Activity)?.finish() }, 300)
                    }
                
    }
    else -> {
        val presenter = receiver0 as ChatAssistPresenter
        val chat = receiver1 as Chat
        val data = result as JSONObject?
        val view = presenter.getView() as ChatAssistPresenter.ChatView
        view.onLoadEnd()
        if (error == null && data != null) {
            chat.isSendSuccess = true
            // optString yields an empty string when the reply has no content field, so a
            // successful reply without content still counts as sent.
            chat.content = data.optString("content")
            view.onChatReceived(chat)
        } else {
            chat.isSendSuccess = false
            view.onChatFailed(chat)
        }
    }
}

    }
}
