package app.messaging;

import android.os.Handler;
import android.os.Looper;

import app.coroutines.LruCache;

import bytes.BinaryMessage;

import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import message.json.JsonIncomeMessage;

import websocket.ResponseData;
import websocket.Session;

/**
 * Text and binary frames go to one shared single-thread executor, so messages from all sessions
 * are handled one at a time, in arrival order.
 */
public abstract class BaseSessionCallback extends com.android.billingclient.api.c_2 {

	public static final ThreadPoolExecutor executor;

	static {
		final ThreadPoolExecutor.DiscardOldestPolicy policy
			= new ThreadPoolExecutor.DiscardOldestPolicy();
		// One thread and a 1000-slot queue. Once the queue is full, the oldest waiting message is
		// dropped to admit the new one.
		executor = new ThreadPoolExecutor(
				1,
				1,
				0L,
				TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<>(1000),
				new DispatcherThreadFactory(),
				policy);
	}

	public final LruCache cache = new LruCache(15);
	public final Handler handler = new Handler(Looper.getMainLooper());
	public Listener listener;

	public interface Listener {

		void onReceive(String token);

		void onFailure(String token);

		void onDisconnect(String token);

	}

	@Override
	public final void a(Session session, int code, String message) {
		// Read once so that a concurrent reset to null cannot land between the check and the call.
		final Listener current = listener;
		if (current != null) current.onReceive(session.request().url.address);
	}

	@Override
	public final void c(Session session, Throwable cause, ResponseData response) {
		final Listener current = listener;
		if (current != null) current.onFailure(session.request().url.address);

		Objects.toString(cause.getCause());

		cause.toString();
	}

	@Override
	public final void f(Session session, ResponseData response) {
		Objects.toString(response);
		final Listener current = listener;
		if (current != null) current.onDisconnect(session.request().url.address);
	}

	@Override
	public final void b(Session session, int code, String reason) {
		// 1000 is the normal-closure code.
		session.close(1000, "bye");
	}

	@Override
	public void d(Session session, BinaryMessage message) {
		// A null binary frame is passed on as empty text.
		e(session, message != null ? message.asText() : "");
	}

	@Override
	public void e(Session session, String text) {
		executor.execute(new androidx.core.content.res.a_2(18, this, text));
	}

	public abstract void handleRequest(String type, JsonIncomeMessage jsonObj);

}
