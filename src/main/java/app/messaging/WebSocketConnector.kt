package app.messaging

import android.text.TextUtils
import compression.Transport
import app.compression.TransportListener
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.EventListener
import okhttp3.Request
import app.timeout.EventListenerFactory
import app.transport.TransportDefaults
import message.json.JsonIncomeMessage
import java.net.ProtocolException
import java.util.Random
import java.util.concurrent.TimeUnit

class WebSocketConnector(val config: SessionListener?) {

    fun connect(){
        val callbackDuplSession = (config ?: return) as SessionManager

        val url = callbackDuplSession.tag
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
        if (callbackDuplSession.connector == null) {
            OkHttpClient.Builder()
                    .interval(callbackDuplSession.pingInterval, TimeUnit.SECONDS)
                    .build()
                    .also { callbackDuplSession.connector=it }
        }
        val oldTransport = callbackDuplSession.transport
        if (oldTransport != null) {
            oldTransport.call!!.cancel()
        }
        val factory = TransportDefaults.DEFAULT_FACTORY
        val connector2 = callbackDuplSession.connector!!
        var transport = Transport(factory,
                request1,
                SessionManager.MainThreadCallback(callbackDuplSession.listener),
                Random(),
                connector2.pingIntervalMillis,
                connector2.closeTimeoutMillis)
        val request = transport.request
        if (request.headers["Sec-WebSocket-Extensions"] != null) {
            transport.fail(ProtocolException("Request header not permitted: '" +
                    "Sec-WebSocket-Extensions" + "'"), null)
        } else {
            val client = OkHttpClient.Builder(connector2)
            client.eventListenerFactory(EventListenerFactory(EventListener.NONE))
            client.protocols(Transport.PROTOCOLS)
            val noDelay = client.build()
            val nonWebSocketRequest = Request.Builder(request).run {
                header("Upgrade","websocket")
                header("Connection","Upgrade")
                header("Sec-WebSocket-Key",transport.key)
                header("Sec-WebSocket-Version","13")
                header("Sec-WebSocket-Extensions","permessage-deflate")
                build()
            }
            transport.call = Call(noDelay, nonWebSocketRequest,true).also {
                val webSocketListener = TransportListener(transport, nonWebSocketRequest)
                it.enqueue(webSocketListener)
            }
        }
        callbackDuplSession.transport = transport
    }

    class NoOpMessageDispatcher : BaseSessionCallback() {
        override fun handleRequest(path: String?, message: JsonIncomeMessage?) {
            println("Attention !!! DefaultMessageDispatcher will do nothing for Message SDK ")
        }
    }
}
