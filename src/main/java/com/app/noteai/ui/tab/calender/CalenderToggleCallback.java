/*
 * Completes an auto-record toggle. Both outcomes end the loading state, and only success changes
 * the event and tells the view.
 */
package com.app.noteai.ui.tab.calender;

import request.RequestCallback;

import com.app.noteai.ui.tab.calender.domains.CalenderEvent;

public final class CalenderToggleCallback extends RequestCallback {
    private final CalenderPresenter presenter;
    private final CalenderEvent event;

    public CalenderToggleCallback(CalenderPresenter presenter, CalenderEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void onFailure() {
        presenter.getView().onLoadEnd();
    }

    @Override
    public void onSuccess(Object response) {
        presenter.getView().onLoadEnd();
        // The request sent the negation of the current flag, so flipping it here mirrors what the
        // server accepted; on failure the event is left as it was.
        event.setAutoRecord(!event.isAutoRecord());
        presenter.getView().onToggled(event);
    }
}
