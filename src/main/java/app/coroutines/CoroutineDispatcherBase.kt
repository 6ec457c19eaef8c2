/*
 * Base class for coroutine dispatchers that sits in a coroutine context as its continuation
 * interceptor. The companion key lets a lookup by this class find it, and get and minusKey use
 * polymorphic lookup so either key works. Subclasses supply dispatch. Each intercepted
 * continuation is wrapped in a DispatchedContinuation bound to this dispatcher and is later
 * released through releaseInterceptedContinuation.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey
import kotlinx.coroutines.internal.DispatchedContinuation

@OptIn(ExperimentalStdlibApi::class)
abstract class CoroutineDispatcherBase : AbstractCoroutineContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {
    /**
     * The safe cast makes a lookup by this key return null when the context's interceptor is some
     * other ContinuationInterceptor.
     */
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcherBase>(ContinuationInterceptor.Key, {it as? CoroutineDispatcherBase})

    // Also answers to keys that are sub-keys of the interceptor key
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = getPolymorphicElement(key)

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = minusPolymorphicKey(key)

    override fun toString(): String {
        return "${(this::class).java.simpleName}@${hexAddress(this)}"
    }

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(
            this,
            continuation
        )

    /**
     * The cast is unchecked, so a continuation not made by interceptContinuation throws
     * ClassCastException here.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * Returns whether blocks have to be dispatched instead of being run in place;
     * only the [Unconfined] dispatcher returns `false`.
     */
    open fun isDispatchNeeded(): Boolean {
        return this !is Unconfined
    }
}
