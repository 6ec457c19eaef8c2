package app.messaging;

import android.os.Handler;
import android.os.Looper;

import app.rewards.NoteAppUtils;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import socket.WebSocketSession;

import java.util.HashMap;

public final class SessionManager implements SessionListener {

	// region MainThreadCallback
	public static final class MainThreadCallback extends WebSocketListener {

		public final WebSocketListener delegate;
		public final Handler handler = new Handler(Looper.getMainLooper());

		public MainThreadCallback(BaseSessionCallback delegate) {
			this.delegate = delegate;
		}

		@Override
		public final void onClosed(WebSocket session, int code, String message) {
			super.onClosed(session, code, message);
			postIfAttached(() -> delegate.onClosed(session, code, message));
		}

		@Override
		public final void onClosing(WebSocket session, int code, String reason) {
			super.onClosing(session, code, reason);
			postIfAttached(new PendingCallback(this, session, code, reason));
		}

		@Override
		public final void onFailure(WebSocket session, Throwable cause, Response response) {
			super.onFailure(session, cause, response);
			postIfAttached(() -> delegate.onFailure(session, cause, response));
		}

		@Override
		public final void onMessage(WebSocket session, ByteString message) {
			super.onMessage(session, message);
			postIfAttached(() -> delegate.onMessage(session, message));
		}

		@Override
		public final void onMessage(WebSocket session, String text) {
			super.onMessage(session, text);
			postIfAttached(() -> delegate.onMessage(session, text));
		}

		@Override
		public final void onOpen(WebSocket session, Response response) {
			super.onOpen(session, response);
			postIfAttached(() -> delegate.onOpen(session, response));
		}

		/**
		 * With a null delegate nothing is posted. Tasks are always queued to the main looper,
		 * never run inline.
		 */
		public final void postIfAttached(Runnable task) {
			if (delegate != null) {
				handler.post(task);
			}
		}

	}

	// endregion MainThreadCallback

	public final HashMap<String, String> sessions = new HashMap<>();
	public BaseSessionCallback listener = null;
	public WebSocket transport;
	public OkHttpClient connector;
	public String tag;
	public NoteAppUtils callback;
	public final int pingInterval;

	/** The open websocket that the recorder streams to, null before the first connect. */
	public final WebSocketSession getSession() {
		return transport == null ? null : new WebSocketSession(transport);
	}

	public SessionManager(String tag) {
		// Fixed at 5 for every instance and not taken from the constructor.
		this.pingInterval = 5;
		this.tag = tag;
	}

}
