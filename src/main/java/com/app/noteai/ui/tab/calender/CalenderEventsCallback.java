package com.app.noteai.ui.tab.calender;

import app.calendar.JsonModelConverter;
import com.app.noteai.ui.tab.calender.domains.CalenderEvent;

import java.util.List;

import callback.PayloadCallback;

/**
 * Passes the listener and converter to PayloadCallback; the event list reaches the listener as an
 * Object.
 */
public final class CalenderEventsCallback extends
        PayloadCallback<List<? extends CalenderEvent>> {
    public CalenderEventsCallback(CalenderEventsListener listener, JsonModelConverter converter) {
        super(listener, converter);
    }
}
