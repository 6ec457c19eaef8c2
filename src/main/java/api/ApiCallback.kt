package api

import app.net.error.RequestError
import callback.ResponseCallback

/**
 * A request whose answer needs no handling: the edits are already applied on the screen.
 */
open class ApiCallback : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, data: Any?) {
    }
}
