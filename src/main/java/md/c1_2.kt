/*
 * An abstract node holding a lateinit reference d to a d1_2. It always reports itself active and
 * returns null from e(). g() removes the node from that job's state by compare-and-set, swapping
 * it for EMPTY_ACTIVE only while the state is still this node. Reading d through t(), g() or
 * toString before assignment throws UninitializedPropertyAccessException.
 */
package md

import app.common.CoroutineHelpers

abstract class c1_2 : t_2(), k0, u0_2 {

    // 对 Job 的引用，便于断开与 Job 的连接
    lateinit var d: d1_2

    final override fun isActive(): Boolean {
        return true
    }

    final override fun e(): g1_2? {
        return null
    }

    /**
     * 把本节点从 Job 的状态中移除
     * */
    final override fun g() {
        val job = t()
        while (true) {
            val state = job.z()
            // When the state is not a node, p() is called only if the state is a u0_2 whose e() is
            // non-null; the method then returns.
            if (state !is c1_2) {
                if (state is u0_2 && state.e() != null) {
                    p()
                }
                return
            }
            // 状态已是其他节点时不做处理
            if (state !== this)
                // A different node already in place is left untouched.
                break

            val empty: m0_2 = CoroutineHelpers.EMPTY_ACTIVE
            // CAS 直到成功，或状态已被其他线程改变
            var updated: Boolean
            // The inner loop retries only while the field still holds this node. Once another
            // thread has changed it, the outer loop re-reads the state.
            while (true) {
                val updater = d1_2.a
                if (updater.compareAndSet(job, state, empty)) {
                    updated = true
                    break
                }
                if (updater.get(job) !== state) {
                    updated = false
                    break
                }
            }
            if (updated) {
                return
            }
        }
    }

    final override fun toString(): String {
        // The result is the class name, then b0_2.c of this node, then b0_2.c of its job inside
        // "[job@…]".
        return this.javaClass.simpleName + "@" + b0_2.c(this) + "[job@" + b0_2.c(t()) + "]"
    }

    fun t(): d1_2 {
        return d
    }
}
