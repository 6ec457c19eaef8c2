package com.app.noteai.ui.tab.calender;

import app.calendar.JsonModelConverter;
import app.list.PageView;
import com.app.noteai.ui.tab.calender.domains.CalenderEvent;
import com.simple.mvp.MvpPresenter;

import java.util.List;

import retrofit2.Call;

import okhttp3.ResponseBody;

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
        Call<ResponseBody> eventsCall = restfulProvider.getRestfulApi().fetchRecentEvents();
        CalenderEventsListener listener = new CalenderEventsListener(this);
        eventsCall.enqueue(
                new CalenderEventsCallback(listener,
                        new JsonModelConverter(0)));
    }
}
