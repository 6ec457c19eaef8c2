package socket

import okhttp3.WebSocket

/**
 * The open websocket of a live transcription, that the recorder sends its audio on.
 */
class WebSocketSession(val webSocket: WebSocket)
