/*
 * Cancellation exception that carries the cancelled job and compares by message, job and cause; it
 * skips capturing a stack trace.
 */
package app.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @Transient public val job: Job
) : CancellationException(message) {
    init {
        if (cause != null) initCause(cause)
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
            other is JobCancellationException && other.message == message && other.job == job &&
            other.cause == cause

    /**
     * Needs a non-null message, because message!! throws otherwise.
     */
    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String =
        super.toString() + "; job=$job"

    /**
     * Stores an empty stack instead of capturing one, so a printed trace of this exception has no
     * frames.
     */
    override fun fillInStackTrace(): Throwable {
        setStackTrace(emptyArray())
        return this
    }
}
