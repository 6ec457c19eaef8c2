package app.coroutines

import kotlin.coroutines.CoroutineContext

object CoroutineExceptions {


    val handlers: List<CoroutineExceptionHandler> = androidx.appcompat.widget.d_2.e().asSequence().toList()

    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // Invoke every handler found through the service loader
        for (handler in handlers) {
            // A failing handler does not stop the loop. Its failure goes to the thread's handler,
            // and the remaining handlers still run.
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                // Use thread's handler if custom handler failed to handle exception
                val currentThread = Thread.currentThread()
                currentThread.uncaughtExceptionHandler.uncaughtException(currentThread,
                if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) })
            }
        }
        // Then hand the exception to the current thread's handler
        val currentThread = Thread.currentThread()
        try {
            // The context is attached so the thread handler's report carries it.
            exception.addSuppressed(
                UncaughtExceptionContext(context)
            )
        } catch (e: Throwable) {
            // attaching the context is best effort
        }
        // This runs even after custom handlers have handled the exception.
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
    }

}
