/*
 * Exposes a no-argument lambda as a Function0 by delegating invoke to it.
 */
package app.svga2

class ActionWrapper(private val action: () -> Unit) : Function0<Unit> by action
