/*
 * Opens a WebSocket for a SessionManager. Its URL comes from tag, and each entry of sessions is
 * added as a header. The OkHttp client is built once and stored on the manager, and any earlier
 * socket is cancelled before the new one replaces it.
 */
package app.messaging

import android.text.TextUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import message.json.JsonIncomeMessage
import java.util.concurrent.TimeUnit

class WebSocketConnector(val config: SessionListener?) {

    fun connect(){
        // Returns quietly on a null config, and otherwise requires config to be a SessionManager.
        val callbackDuplSession = (config ?: return) as SessionManager

        val url = callbackDuplSession.tag
        // A null or empty tag means there is no endpoint, so nothing connects.
        if (TextUtils.isEmpty(url)){
            return;
        }
        val request1: Request
        request1 = Request.Builder().url(url!!).let {
            val sessions = callbackDuplSession.sessions
            if (sessions != null && sessions.size > 0) {
                for ((key, value) in sessions) {
                    it.addHeader(key, value)
                }
            }
            it.build()
        }
        // The client is created only on the first connect, and its pingInterval is read as
        // seconds; later connects reuse it.
        if (callbackDuplSession.connector == null) {
            OkHttpClient.Builder()
                    .pingInterval(callbackDuplSession.pingInterval.toLong(), TimeUnit.SECONDS)
                    .build()
                    .also { callbackDuplSession.connector=it }
        }
        val oldTransport = callbackDuplSession.transport
        if (oldTransport != null) {
            // Cancelling the old socket first leaves one live transport per manager.
            oldTransport.cancel()
        }
        val connector2 = callbackDuplSession.connector!!
        val transport = connector2.newWebSocket(request1,
                SessionManager.MainThreadCallback(callbackDuplSession.listener))
        callbackDuplSession.transport = transport
    }

    /**
     * Fallback dispatcher that ignores every request and only prints a warning.
     */
    class NoOpMessageDispatcher : BaseSessionCallback() {
        override fun handleRequest(path: String?, message: JsonIncomeMessage?) {
            println("Attention !!! DefaultMessageDispatcher will do nothing for Message SDK ")
        }
    }
}
