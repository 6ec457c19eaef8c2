/*
 * Describes a function: the callable descriptor and TypedFunction contract, plus external, infix,
 * inline, suspend and operator flags.
 */
package app.reflect.model;

import callback.TypedFunction;

public interface FunctionDescriptor<R> extends CallableDescriptor<R>, TypedFunction<R> {

    public abstract boolean isExternal();

    public abstract boolean isInfix();

    public abstract boolean isInline();

    @Override
    public abstract boolean isSuspend();

    public abstract boolean isOperator();
}
