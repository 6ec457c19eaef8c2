/*
 * Bridges a Google Play services Task and a Retrofit call to one cancellable coroutine
 * continuation: whichever callback fires resumes it with a result, cancels it or resumes it with
 * an exception.
 */
package app.network2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class CallResultCallback(private val continuation: CancellableContinuation<Any?>) :
    OnCompleteListener<Any?>, Callback {
    /**
     * Google task callback
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        // A task exception always wins; a cancelled task with no exception cancels the
        // continuation, and only a successful task passes on its result.
        if (exception == null) if (task.isCanceled) continuation.cancel(null) else continuation.resume(
            task.result
        ) else continuation.resumeWithException(exception)
    }

    /**
     * Api 网络请求回调
     */
    override fun onResponse(call: Call, response: Response) {
        val statusCode = response.a.g
        // Only 2xx statuses resume with the body; any other status resumes with HttpException built from the
        // response.
        if (statusCode in 200..299) continuation.resume(response.b)
        else continuation.resumeWithException(HttpException(response))
    }

    override fun onFailure(call: Call, t: Throwable) {
        // Transport failures reach here and are rethrown in the suspended coroutine.
        continuation.resumeWithException(t)
    }
}
