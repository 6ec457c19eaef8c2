/*
 * Outcome wraps a value that may be a plain result, a Failed marker or a Closed cause. Two
 * Outcomes are equal when their values are equal.
 */
package app.util.result

class Outcome<out T>(@JvmField val value: Any?) {

    override fun equals(other: Any?): Boolean =
        other is Outcome<*> && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    /**
     * Only a Closed value prints as itself, so an Outcome holding FAILED prints as Value(Failed).
     */
    override fun toString(): String = if (value is Closed) value.toString()
    else "Value($value)"

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun toString(): String = "Closed($cause)"
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause?.hashCode() ?: 0
    }

    /**
     * Failed keeps reference equality, so FAILED equals only this one shared instance.
     */
    companion object {
        @JvmField
        val FAILED = Failed()
    }
}
