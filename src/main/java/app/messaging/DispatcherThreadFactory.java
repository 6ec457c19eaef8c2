package app.messaging;

import java.util.concurrent.ThreadFactory;

public final class DispatcherThreadFactory implements ThreadFactory {

	@Override
	public final Thread newThread(Runnable runnable) {
		// Every thread gets this same name, which stays unambiguous only in a one-thread pool.
		return new Thread(runnable, "ws_msg_dispatcher");
	}

}
