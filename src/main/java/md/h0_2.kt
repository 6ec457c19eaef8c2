/*
 * An abstract task with a mode c. run() casts c() to internal.e_2, installs its context element
 * and reads the state through h(). It then resumes the continuation with a failure if d(state)
 * gives an error, with the job's cancellation cause if the mode is 1 or 2 and the job is inactive,
 * or otherwise with e(state). After that it restores the context, calls taskContext.a() and
 * reports any exceptions through f.
 */
package md

import utils.AppUtils
import app.common.CoroutineHelpers
import java.util.concurrent.CancellationException

abstract class h0_2<T>(
    @JvmField var c: Int
) : kotlinx.coroutines.scheduling.h_2() {

    open fun a(state: Any?, cause: CancellationException?) {}

    abstract fun c(): vc.d_2<T>

    open fun d(state: Any?): Throwable? =
        (state as? r_2)?.a

    open fun <T> e(state: Any?): T = state as T

    fun f(exception: Throwable?, finallyException: Throwable?) {
        // With no exceptions f returns. With two, the second is added as suppressed to the first,
        // and the first becomes the root cause reported on the continuation's context.
        if (exception == null && finallyException == null) return
        if (exception != null && finallyException != null) {
            AppUtils.addSuppressed(exception, finallyException)
        }
        val rootCause = exception ?: finallyException
        val message = "Fatal exception in coroutines machinery for " + this +
                ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        val fatal = bd.a_2(message, rootCause!!)
        AppUtils.handleCoroutineException(c().getContext(), fatal)
    }

    abstract fun h(): Any?

    final override fun run() {
        // The task context is read before the try so that both the catch path and the normal path
        // can call a() on it.
        val taskContext = this.b
        try {
            val dispatched = c() as kotlinx.coroutines.internal.e_2<*>

            val continuation = dispatched.g
            val countOrElement = dispatched.u
            val context = continuation.getContext()
            val oldValue = kotlinx.coroutines.internal.t_2.b(context, countOrElement)
            // v_2.b is consulted only when the old value is not the t_2.a_5 marker. The finally
            // block restores the context when there is no such result or its c0() returns true.
            val undispatched: r1_2? = if (oldValue !== kotlinx.coroutines.internal.t_2.a_5) {
                v_2.b(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val continuationContext = continuation.getContext()
                // 即使已取消也必须先取出 state
                val state = h()

                val error = d(state)

                // 只有可取消的模式才检查 Job 是否仍然活跃
                val job: y0_2? = if (error == null && (c == 1 || c == 2)) {
                    continuationContext.a(y0_2.b_2.a)
                } else {
                    null
                }

                val result: Any? = if (job != null && !job.isActive()) {
                    // The a(state, cause) hook runs before the continuation resumes; its default
                    // does nothing.
                    val cause = job.f()
                    // 拿到取消异常后捕获处理
                    a(state, cause)

                    CoroutineHelpers.failureOf(cause)
                } else {
                    if (error != null) CoroutineHelpers.failureOf(error) else e<Any?>(state)
                }

                continuation.resumeWith(result)
            } finally {
                if (undispatched == null || undispatched.c0()) {
                    kotlinx.coroutines.internal.t_2.a(context, oldValue)
                }
            }
        } catch (exception: Throwable) {
            // taskContext.a() still runs after a failure. Its own exception, unwrapped by
            // sc.g_2.a, is passed to f as the second argument.
            val afterTask: Any? = try {
                taskContext.a()
                sc.j_2.a
            } catch (other: Throwable) {
                CoroutineHelpers.failureOf(other)
            }
            f(exception, sc.g_2.a(afterTask))
            return
        }
        val afterTask: Any? = try {
            taskContext.a()
            sc.j_2.a
        } catch (other: Throwable) {
            CoroutineHelpers.failureOf(other)
        }
        f(null, sc.g_2.a(afterTask))
    }
}
