/*
 * An abstract generic class built on d1_2. It also implements vc.d_2 and a0_2, and its context b
 * is parentContext combined with the instance itself. b0 starts a block in one of four modes.
 * resumeWith turns a result into a state through E and, unless that returns ALREADY_COMPLETING,
 * passes it to a0, which calls m. Both getContext and k return b.
 */
package md

import app.common.AppUtils
import app.common.CoroutineHelpers

/**
 * 协程 Job 基类，同时也是续体与作用域
 */
abstract class a_2<in T>(
    parentContext: vc.f_2,
    active: Boolean
) : d1_2(active), vc.d_2<T>, a0_2 {

    init {
        // Init blocks and property initialisers run in declaration order, so this call happens
        // before b is assigned.
        C(parentContext.a(y0_2.b_2.a))
    }

    // 协程的 context 中，Job 被替换成了自己
    @JvmField
    val b: vc.f_2 = parentContext.O(this)

    /**
     * 按启动模式（序号加一）启动协程
     * */
    fun b0(mode: Int, receiver: a_2<*>, block: cd.p<Any?, Any?, Any?>) {
        // The mode is shifted down by one. For example, mode 1 selects branch 0 and mode 4 selects
        // branch 3. Mode 0, 5 or any other value reaches else and throws sc.b_2.
        when (mode - 1) {
            0 -> try {
                CoroutineHelpers.resumeCancellable(
                    AppUtils.intercepted(AppUtils.createCoroutineUnintercepted(block, receiver, this)),
                    sc.j_2.a,
                    null
                )
            } catch (ex: Throwable) {
                // A failure while starting both completes this instance with the failure and
                // rethrows it to the caller.
                resumeWith(CoroutineHelpers.failureOf(ex))
                throw ex
            }
            1 -> {
                // 延迟启动：此处不做任何事
            }
            2 -> AppUtils.intercepted(AppUtils.createCoroutineUnintercepted(block, receiver, this)).resumeWith(sc.j_2.a)
            3 -> {
                // 在当前线程直接执行，直到第一个挂起点
                val outcome: Any? = try {
                    val context = b
                    // The context element is swapped in only while the block runs. The finally
                    // block restores the old value even when the block throws.
                    val oldValue = kotlinx.coroutines.internal.t_2.b(context, null)
                    try {
                        block.invoke(receiver, this)
                    } finally {
                        kotlinx.coroutines.internal.t_2.a(context, oldValue)
                    }
                } catch (ex: Throwable) {
                    CoroutineHelpers.failureOf(ex)
                }
                // If the block suspends, the result arrives later through resumeWith. Only an
                // immediate value or a caught exception is delivered here.
                if (outcome === wc.a_2.COROUTINE_SUSPENDED) {
                    return
                }
                resumeWith(outcome)
            }
            else -> throw sc.b_2()
        }
    }

    final override fun p(): String {
        // For example, a subclass named Foo yields "Foo was cancelled".
        return this.javaClass.simpleName + " was cancelled"
    }

    /**
     * resume
     * */
    final override fun resumeWith(result: Any?) {
        val exception = sc.g_2.a(result)
        // An exception is wrapped as r_2 with false. A successful value goes to E unchanged.
        val state = E(if (exception != null) r_2(exception, false) else result)
        if (state === CoroutineHelpers.ALREADY_COMPLETING) {
            return
        }
        a0(state)
    }

    final override fun B(exception: h9.o_2) {
        AppUtils.handleCoroutineException(b, exception)
    }

    final override fun F(): String {
        return super.F()
    }

    final override fun J(state: Any?) {
        if (state is r_2) {
            val cause = state.a
        }
    }

    open fun a0(state: Any?) {
        m(state)
    }

    /**
     * 协程作用域
     * */
    final override fun getContext(): vc.f_2 {
        return b
    }

    /**
     * 活跃状态
     * */
    final override fun isActive(): Boolean {
        return super.isActive()
    }

    final override fun k(): vc.f_2 {
        return b
    }
}
