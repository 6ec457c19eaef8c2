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

class ChatAssistPresenter: MvpPresenter<ChatAssistPresenter.ChatView>() {

    /**
     * One holder per presenter, bound to the base URL read when the presenter is created.
     */
    private val apiHolder = RestfulApiHolder(HostConfig.getBaseUrl())

    fun sendQuestion(docId: Long, chat: Chat) {
        view.onLoadStart()
        val restfulApi = apiHolder.getRestfulApi()
        val params = JSONObject()
        // The request body is a JSON object that carries only the question text.
        JsonUtils.put(params, "question", chat.question)
        restfulApi.askQuestion(docId, BaseApi.createRequestBody(params))
            .enqueue(CallbackObserver<Chat>({ view.onChatReceived(chat) }, CommonUtils.tertiary))
    }

    fun loadPage(page: Int, docId: Long) {
        // Requests the given page of history, 100 chats at a time. An error is only printed, and
        // the view is not told about it.
        apiHolder.getRestfulApi().getChatHistory(docId, page, 100)
            .enqueue(
                CallbackObserver<List<Chat>>(
                    { chats -> view.onLoadSuccess(chats) },
                    { error -> error.printStackTrace() }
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
