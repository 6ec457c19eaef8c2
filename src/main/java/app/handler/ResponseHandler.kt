package app.handler

import app.net.error.RequestError
import callback.ResponseCallback
import com.app.noteai.ui.tab.calender.CalenderPresenter

/**
 * Answers handed back to a presenter, by kind: 5 the calendar sync, after which the upcoming
 * events are read again.
 */
class ResponseHandler(private val presenter: Any, private val kind: Int) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, data: Any?) {
        if (kind == 5) {
            val calendar = presenter as CalenderPresenter
            calendar.view.onLoadEnd()
            if (error == null) calendar.loadEvents()
        }
    }
}
