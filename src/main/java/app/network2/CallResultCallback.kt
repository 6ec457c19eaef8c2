package app.network2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import se.b_2
import se.d_2
import se.i_2
import se.z_2

/**
 * Bridges task and network callbacks into one continuation, which must be resumed only once.
 */
class CallResultCallback(private val continuation: CancellableContinuation<Any?>) :
    OnCompleteListener<Any?>, d_2 {
    /**
     * Google task callback
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        // An exception takes precedence. A cancelled task without one cancels the coroutine.
        if (exception == null) if (task.isCanceled) continuation.cancel(null) else continuation.resume(
            task.result
        ) else continuation.resumeWithException(exception)
    }

    /**
     * Api 网络请求回调
     */
    override fun onResponse(call: b_2, response: z_2) {
        val statusCode = response.a.g
        // Only 2xx statuses resume with the body; any other status resumes with i_2 built from the
        // response.
        if (statusCode in 200..299) continuation.resume(response.b)
        else continuation.resumeWithException(i_2(response))
    }

    override fun onFailure(call: b_2, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
