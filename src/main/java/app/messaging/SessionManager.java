package app.messaging;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.source.m_2;

import app.rewards.NoteAppUtils;

import billing.BillingTask;

import bytes.BinaryMessage;

import compression.Transport;

import tasks.SessionEventTask;

import websocket.Connector;
import websocket.ResponseData;
import websocket.Session;

import java.util.HashMap;

public final class SessionManager implements SessionListener {

	// region MainThreadCallback
	public static final class MainThreadCallback extends com.android.billingclient.api.c_2 {

		public final com.android.billingclient.api.c_2 delegate;
		public final Handler handler = new Handler(Looper.getMainLooper());

		public MainThreadCallback(BaseSessionCallback delegate) {
			this.delegate = delegate;
		}

		@Override
		public final void a(Session session, int code, String message) {
			super.a(session, code, message);
			postIfAttached(new SessionEventTask(this, session, code, message, 1));
		}

		@Override
		public final void b(Session session, int code, String reason) {
			super.b(session, code, reason);
			postIfAttached(new PendingCallback(this, session, code, reason));
		}

		@Override
		public final void c(Session session, Throwable cause, ResponseData response) {
			super.c(session, cause, response);
			postIfAttached(new m_2(this, session, cause, response, 3));
		}

		@Override
		public final void d(Session session, BinaryMessage message) {
			super.d(session, message);
			postIfAttached(new androidx.media3.common.util.e_2(this, session, message, 8));
		}

		@Override
		public final void e(Session session, String text) {
			super.e(session, text);
			postIfAttached(new androidx.media3.common.util.f_2(this, session, text, 5));
		}

		@Override
		public final void f(Session session, ResponseData response) {
			super.f(session, response);
			postIfAttached(new BillingTask(this, session, response, 4));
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

	public final HashMap sessions = new HashMap();
	public BaseSessionCallback listener = null;
	public Transport transport;
	public Connector connector;
	public String tag;
	public NoteAppUtils callback;
	public final int maxRetries;

	public SessionManager(String tag) {
		// Fixed at 5 for every instance and not taken from the constructor.
		this.maxRetries = 5;
		this.tag = tag;
	}

}
