package app.messaging;

import android.os.Handler;
import android.os.Looper;

import android.util.LruCache;

import okio.ByteString;

import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import message.json.JsonIncomeMessage;

import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.WebSocket;

/**
 * Text and binary frames go to one shared single-thread executor, so messages from all sessions
 * are handled one at a time, in arrival order.
 */
public abstract class BaseSessionCallback extends WebSocketListener {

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
	public final void onClosed(WebSocket session, int code, String message) {
		// Read once so that a concurrent reset to null cannot land between the check and the call.
		final Listener current = listener;
		if (current != null) current.onReceive(session.request().url().toString());
	}

	@Override
	public final void onFailure(WebSocket session, Throwable cause, Response response) {
		final Listener current = listener;
		if (current != null) current.onFailure(session.request().url().toString());

		Objects.toString(cause.getCause());

		cause.toString();
	}

	@Override
	public final void onOpen(WebSocket session, Response response) {
		Objects.toString(response);
		final Listener current = listener;
		if (current != null) current.onDisconnect(session.request().url().toString());
	}

	@Override
	public final void onClosing(WebSocket session, int code, String reason) {
		// 1000 is the normal-closure code.
		session.close(1000, "bye");
	}

	@Override
	public void onMessage(WebSocket session, ByteString message) {
		// A null binary frame is passed on as empty text.
		onMessage(session, message != null ? message.utf8() : "");
	}

	@Override
	public void onMessage(WebSocket session, String text) {
		executor.execute(() -> {
			// A frame that is not a JSON object is handled as an empty message.
			JSONObject json;
			try {
				json = new JSONObject(text);
			} catch (JSONException e) {
				json = null;
			}
			JsonIncomeMessage message = JsonIncomeMessage.obtain(json);
			handleRequest(message.method, message);
		});
	}

	public abstract void handleRequest(String type, JsonIncomeMessage jsonObj);

}
