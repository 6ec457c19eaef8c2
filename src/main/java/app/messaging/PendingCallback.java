package app.messaging;

import okhttp3.WebSocket;

/**
 * Posted to the main looper, so the delegate's onClosing runs there with the captured arguments.
 */
public final class PendingCallback implements Runnable {

	public final SessionManager.MainThreadCallback owner;
	public final WebSocket session;
	public final int code;
	public final String text;

	public PendingCallback(SessionManager.MainThreadCallback owner, WebSocket session, int code, String text) {
		this.owner = owner;
		this.session = session;
		this.code = code;
		this.text = text;
	}

	@Override
	public final void run() {
		owner.delegate.onClosing(session, code, text);
	}

}
