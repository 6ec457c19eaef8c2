/*
 * Sends questions about a document to the assist API and loads the document's chat history, each
 * as an enqueued asynchronous call through one API holder built from the configured base URL.
 * sendQuestion tells the view that loading has started before the request goes out. Results come
 * back through the callback object passed to CallbackObserver, and ChatView lists the updates a
 * screen must accept.
 */
package com.app.noteai.ui.transcription.detail.assist

import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.transcription.detail.assist.domains.Chat
import app.solleza.HostConfig
import json.JsonUtils
import app.assist.AssistApi
import com.simple.mvp.MvpPresenter
import app.list.ListView
import app.list.PageView
import org.json.JSONObject
import observer.CallbackObserver

import app.common.CommonUtils
import app.calendar.JsonModelConverter
import app.callback2.CompletionCallback
import app.ui.folder.DocumentLoadCallback

class ChatAssistPresenter: MvpPresenter<ChatAssistPresenter.ChatView>() {

    /**
     * Created once per presenter, so every request from this presenter goes through the same
     * holder and host.
     */
    val apiHolder = RestfulApiHolder(HostConfig.getBaseUrl())
    val model get() = apiHolder

    fun sendQuestion(docId: Long, chat: Chat) {
        view.onLoadStart()
        val restfulApi = apiHolder.restfulApi
        val params = JSONObject()
        // The request body is a JSON object with a single "question" field taken from the chat.
        JsonUtils.put(params, "question", chat.question)
        restfulApi.askQuestion(docId, BaseApi.createRequestBody(params))
            .enqueue(CallbackObserver(DocumentLoadCallback(this, chat, 1), CommonUtils.tertiary))
    }

    /**
     * The page number is passed through unchanged and the page size is fixed at 100.
     */
    fun loadPage(page: Int, docId: Long) {
        apiHolder.restfulApi.getChatHistory(docId, page, 100)
            .enqueue(
                CallbackObserver(
                    CompletionCallback(this, CompletionCallback.TYPE_FLAG_MEETING_INFO_ASSIST_CHATS),
                    JsonModelConverter(1)
                )
            )
    }

    class RestfulApiHolder(host: String): BaseApi<AssistApi>(host)

    interface ChatView: PageView, ListView<Chat> {
        fun showSuggestions(questions: List<String>)
        fun onChatReceived(chat: Chat)
        fun onChatFailed(chat: Chat)
    }
}
