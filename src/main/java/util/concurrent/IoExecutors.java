/*
 * Provides one shared, lazily created thread pool for blocking work, with threads named
 * io-thread1, io-thread2 and so on.
 */
package util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class IoExecutors {
    public static final Object LOCK;
    public static volatile ThreadPoolExecutor executor;

    static {
        new Placeholder();
        LOCK = new Object();
    }

    public static Executor getExecutor() {
        // Double-checked locking on a volatile field, so only one pool is ever built and readers
        // see it fully constructed.
        if (executor == null) {
            synchronized (IoExecutors.LOCK) {
                if (executor == null) {
                    // Core size 0 with a SynchronousQueue means each task goes straight to an idle
                    // thread or to a new one, with no upper bound; threads idle for 60 seconds
                    // end, so the pool can shrink to none.
                    executor = new ThreadPoolExecutor(
                            0,
                            Integer.MAX_VALUE,
                            60L,
                            TimeUnit.SECONDS,
                            new SynchronousQueue<>(),
                            new IoThreadFactory());
                }
            }
        }
        return executor;
    }

    public static final class Placeholder {
    }

    public static final class IoThreadFactory implements ThreadFactory {
        public final ThreadGroup group;
        public final AtomicInteger threadCounter;
        public final String namePrefix;

        public IoThreadFactory() {
            this.threadCounter = new AtomicInteger(1);
            SecurityManager securityManager = System.getSecurityManager();
            // Threads join the security manager's group when one is installed, otherwise the
            // creating thread's group.
            this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = "io-thread";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Stack size 0 leaves the platform default; the counter starts at 1.
            return new Thread(this.group, r, this.namePrefix + this.threadCounter.getAndIncrement(), 0L);
        }
    }

}
