package com.app.noteai.ui.tab.calender;

import app.calendar.JsonModelConverter;
import com.app.noteai.ui.tab.calender.domains.CalenderEvent;

import java.util.List;

import observer.CallbackObserver;

/**
 * Passes the listener and converter to CallbackObserver; the event list reaches the listener as an
 * Object.
 */
public final class CalenderEventsCallback extends
        CallbackObserver<List<? extends CalenderEvent>> {
    public CalenderEventsCallback(CalenderEventsListener listener, JsonModelConverter converter) {
        super(listener, converter);
    }
}
