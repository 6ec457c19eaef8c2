package app.messaging;

import websocket.Session;

/**
 * Posted to the main looper, so the delegate's b callback runs there with the captured arguments.
 */
public final class PendingCallback implements Runnable {

	public final SessionManager.MainThreadCallback owner;
	public final Session session;
	public final int code;
	public final String text;

	public PendingCallback(SessionManager.MainThreadCallback owner, Session session, int code, String text) {
		this.owner = owner;
		this.session = session;
		this.code = code;
		this.text = text;
	}

	@Override
	public final void run() {
		owner.delegate.b(session, code, text);
	}

}
