/*
 * One step of an interceptor chain, run on a worker thread.
 */
package app.intercept;

import androidx.annotation.WorkerThread;

import app.http.cache.ResponseSnapshot;

public interface Interceptor {
    @WorkerThread
    ResponseSnapshot intercept(InterceptorChain interceptorChain);
}
