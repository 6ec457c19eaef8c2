/*
 * Adds a suppressed exception to a Throwable through an addSuppressed method found by reflection
 * once, when AddSuppressedMethod initializes. If the lookup finds nothing, adding does nothing.
 * Subclasses can override both operations.
 */
package throwable.suppression

import reporting.DefaultReporter
import reporting.Reporter

import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedMethod.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createReporter(): Reporter {
        return DefaultReporter()
    }

    object AddSuppressedMethod {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // Only an overload with exactly one Throwable parameter matches, and it is looked up
            // among public methods.
            addSuppressedMethod = throwableMethods
                .firstOrNull { method ->
                    method.name == "addSuppressed" &&
                            method.parameterTypes.size == 1 &&
                            method.parameterTypes[0] == Throwable::class.java
                }
            // Lookup of getSuppressed; its result is not kept
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
