/*
 * Adapts a Kotlin lambda into a LiveData Observer, passing each value straight through.
 */
package app.ui.me

import androidx.lifecycle.Observer

class LiveDataObserver<T>(private val callback: ((T) -> Unit)) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
