/*
 * Completes the recent-events request: it ends the loading state on every completion and passes
 * the list to the view only when there is no error and the data is non-null.
 */
package com.app.noteai.ui.tab.calender;

import app.net.error.RequestError;
import com.app.noteai.ui.tab.calender.domains.CalenderEvent;

import java.util.List;

import callback.ResponseCallback;

public final class CalenderEventsListener implements ResponseCallback {
    private final CalenderPresenter presenter;

    public CalenderEventsListener(CalenderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(RequestError error, Object responseData) {
        // Unchecked cast; CalenderEventsCallback is typed for a list of CalenderEvent.
        List<CalenderEvent> data = (List<CalenderEvent>) responseData;
        // Called before the check, so loading also ends when the request fails.
        presenter.getView().onLoadEnd();
        if (null == error && null != data) {
            presenter.getView().showEvents(data);
        }
    }
}
