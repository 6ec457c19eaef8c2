package com.app.noteai.ui.tab.calender;

import app.calendar.JsonModelConverter;
import app.list.PageView;
import com.app.noteai.ui.tab.calender.domains.CalenderEvent;
import com.simple.mvp.MvpPresenter;

import java.util.List;

import se.b_2;

import sd.e0_2;

public final class CalenderPresenter
        extends MvpPresenter<CalenderPresenter.CalenderView> {
    public static final int defaultPage = 0;
    public final CalenderRestfulProvider restfulProvider = new CalenderRestfulProvider();

    public interface CalenderView extends PageView {
        void showEvents(List<CalenderEvent> list);

        void onEventToggled(CalenderEvent event);
    }

    /**
     * onLoadStart is called before the request, and the listener calls onLoadEnd on every
     * completion, so the two calls always pair up.
     */
    public void loadEvents() {
        getView().onLoadStart();
        b_2<e0_2> eventsCall = restfulProvider.getRestfulApi().fetchRecentEvents();
        CalenderEventsListener listener = new CalenderEventsListener(this);
        eventsCall.I(
                new CalenderEventsCallback(listener,
                        new JsonModelConverter(0)));
    }
}
