package app.messaging;

/**
 * The settings of one websocket session that a WebSocketConnector connects.
 */
public interface SessionListener {
}
