/*
 * Passes a request through a list of interceptors in order: each proceed call advances index,
 * stores the request and calls the next interceptor with this chain, which may call proceed again;
 * past the end of the list proceed returns null.
 */
package app.intercept;

import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

import model.RequestHolder;
import app.http.cache.ResponseSnapshot;

public final class InterceptorChain {
    /**
     * Starts at -1 so that the first proceed call selects element 0.
     */
    public int index = -1;
    public final List<Interceptor> interceptors;
    public RequestHolder request;

    public InterceptorChain(ArrayList arrayList) {
        this.interceptors = arrayList;
    }

    @WorkerThread
    public final ResponseSnapshot proceed(RequestHolder requestHolder) {
        int i = this.index + 1;
        this.index = i;
        List<Interceptor> list = this.interceptors;
        if (i < list.size()) {
            this.request = requestHolder;
            return list.get(this.index).intercept(this);
        }
        return null;
    }
}
