/*
 * Adapts a plain lambda into a LiveData Observer, forwarding each value.
 */
package app.paragraph

import androidx.lifecycle.Observer

class FunctionObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
