/*
 * Drains a queue of PrioritizedRunnable tasks on a named thread that holds a permit from service.j
 * while it lives. run first takes the permit and then polls tasks. Tasks not marked high priority
 * run at a lowered thread priority. When the queue stays empty after a wait of up to 30 seconds,
 * the thread exits through shutdown. shutdown gives the permit back, wakes threads waiting on
 * service.i and clears whichever service field refers to this thread. The queue is raw, so each
 * polled element is cast.
 */
package analytics.worker;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzfo;
import com.google.android.gms.measurement.internal.zzfr;

import java.util.concurrent.BlockingQueue;

// Measurement SDK worker thread
public final class MeasurementWorker extends Thread {

    public final zzfo service;
    public final BlockingQueue queue;
    /**
     * Monitor for the idle wait; a notify on it ends the wait before the 30 seconds pass.
     */
    public final Object lock = new Object();
    /**
     * Set once shutdown has run and read under service.i, so later calls return at once and the
     * permit is released only once per thread.
     */
    @GuardedBy("threadLifeCycleLock")
    public boolean running = false;

    public MeasurementWorker(zzfo service, String name, BlockingQueue blockingQueue) {
        super();
        this.service = service;
        Preconditions.i(blockingQueue);
        this.queue = blockingQueue;
        this.setName(name);
    }

    @Override
    public void run() {
        boolean acquired = false;
        // Retries after each interrupt, logging it, so the task loop starts only once the permit
        // is held.
        while (!acquired) {
            try {
                this.service.j.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                this.handleInterrupt(e);
            }
        }

        try {
            // Priority captured before any task runs and reused for high-priority tasks; the
            // others run at 10, Android's background level.
            int priority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true) {
                PrioritizedRunnable prioritizedRunnable = (PrioritizedRunnable) this.queue.poll();
                if (prioritizedRunnable != null) {
                    int result;
                    if (true == prioritizedRunnable.highPriority) {
                        result = priority;
                    } else {
                        result = 10;
                    }

                    android.os.Process.setThreadPriority(result);
                    prioritizedRunnable.run();
                } else {
                    // Sleeps only if the queue is still empty, for at most 30 seconds.
                    synchronized (this.lock) {
                        if (this.queue.peek() == null) {
                            try {
                                this.lock.wait(30000L);
                            } catch (InterruptedException e) {
                                this.handleInterrupt(e);
                            }
                        }
                    }

                    // Repeats the empty check under service.i, the lock shutdown also takes, so a
                    // task queued during the wait keeps the thread running instead of ending it.
                    synchronized (this.service.i) {
                        if (this.queue.peek() == null) {
                            this.shutdown();
                            break;
                        }
                    }
                }
            }
        } finally {
            // Runs again after the break, but the flag set by the first call makes this one return
            // without a second release.
            this.shutdown();
        }
    }


    public void handleInterrupt(InterruptedException interruptedException) {
        zzeh logger = ((zzfr) this.service.a).i;
        zzfr.k(logger);
        logger.i.b(interruptedException, String.valueOf(this.getName()).concat(" was interrupted"));
    }

    public void shutdown() {
        synchronized (this.service.i) {
            if (running) {
                return;
            }

            this.service.j.release();
            this.service.i.notifyAll();
            if (this == this.service.c) {
                this.service.c = null;
            } else if (this == this.service.d) {
                this.service.d = null;
            } else {
                zzeh logger = ((zzfr) this.service.a).i;
                zzfr.k(logger);
                logger.f.a("Current scheduler thread is neither worker nor network");
            }
            running = true;
        }
    }
}
