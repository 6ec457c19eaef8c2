package app.coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

/**
 * Every operation forwards to the wrapped context. The exception is only carried along and never
 * consulted.
 */
public final class ExceptionalContext implements CoroutineContext {

	public final Throwable exception;
	public final CoroutineContext context;

	public ExceptionalContext(CoroutineContext context, Throwable exception) {
		this.exception = exception;
		this.context = context;
	}

	@Override
	public final <R> R fold(R initialValue, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
		return context.fold(initialValue, operation);
	}

	@Override
	public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
		return context.get(key);
	}

	@Override
	public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
		return context.minusKey(key);
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		// The result is the wrapped context plus the argument, so the exception wrapper is
		// dropped.
		return this.context.plus(context);
	}

}
