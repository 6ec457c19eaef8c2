/*
 * Base for continuations tied to one fixed context: the constructor accepts a null continuation,
 * but any other must carry exactly the context g_2.a (compared by reference) or it throws
 * IllegalArgumentException, and getContext always returns g_2.a.
 */
package coroutines.internal;

import vc.d_2;
import vc.f_2;
import vc.g_2;

public abstract class RestrictedContinuationImpl extends ContinuationImpl {
    public RestrictedContinuationImpl(d_2<Object> continuation) {
        super(continuation);
        if (continuation != null) {
            boolean isEmptyContext = continuation.getContext() == g_2.a;
            if (!isEmptyContext) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }
    }

    @Override
    public f_2 getContext() {
        return g_2.a;
    }
}
