package app.coroutine;

import java.util.concurrent.CancellationException;

public final class FlowAbortedException extends CancellationException {

	public FlowAbortedException(kotlinx.coroutines.flow.FlowCollector<?> flow) {
		super("Flow was aborted, no more elements needed");
		this.flow = flow;
	}

	/**
	 * An empty stack trace keeps throwing this cheap, since it marks an early stop rather than an
	 * error.
	 */
	@Override
	public final Throwable fillInStackTrace() {
		this.setStackTrace(new StackTraceElement[0]);
		return this;
	}

	public final transient kotlinx.coroutines.flow.FlowCollector<?> flow;

}
