package app.coroutine;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {

	public static final EmptyContinuation instance = new EmptyContinuation();

	@Override
	public final CoroutineContext getContext() {
		return EmptyCoroutineContext.INSTANCE;
	}

	/**
	 * Results are discarded, including failures, so errors resumed here go unreported.
	 */
	@Override
	public final void resumeWith(Object result) {
	}

}
