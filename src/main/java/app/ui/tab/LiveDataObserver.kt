/*
 * Forwards each LiveData value to the callback; every kind, whether 0, 1 or other, takes the same
 * path.
 */
package app.ui.tab

import androidx.lifecycle.Observer

class LiveDataObserver<T>(private val callback: (T) -> Unit, private val kind: Int) :
    Observer<T> {

    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
                this.callback(value)
            }

            1 -> {
                this.callback(value)
            }

            else -> {
                this.callback(value)
            }
        }
    }

}
