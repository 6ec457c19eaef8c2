/*
 * An a_2 that records a thread c and an optional n0_2 d. Its m wakes c with LockSupport.unpark
 * when called from any other thread and does nothing when called on c itself.
 */
package md

import java.util.concurrent.locks.LockSupport

class d_2<T>(
    parentContext: vc.f_2,
    @JvmField val c: Thread,
    @JvmField val d: n0_2?
) : a_2<T>(parentContext, true) {

    /**
     * 协程结束时，如果当前线程不是被阻塞的线程，则唤醒被阻塞的线程
     * */
    override fun m(state: Any?) {
        val currentThread = Thread.currentThread()
        if (currentThread != c) {
            LockSupport.unpark(c)
        }
    }
}
