package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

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
