package com.app.noteai.ui.tab.calender;

import app.calendar.JsonModelConverter;
import app.list.PageView;
import com.app.noteai.ui.tab.calender.domains.CalenderEvent;
import com.simple.mvp.MvpPresenter;

import java.util.List;

import org.json.JSONObject;

import app.payment2.ResponseParser;
import json.JsonUtils;
import observer.CallbackObserver;
import com.android.m.retrofit.BaseApi;

import retrofit2.Call;

import okhttp3.ResponseBody;

public final class CalenderPresenter
        extends MvpPresenter<CalenderPresenter.CalenderView> {
    public static final int defaultPage = 0;
    public final CalenderRestfulProvider restfulProvider = new CalenderRestfulProvider();
    /** restfulProvider under the name the calendar sync uses. */
    public final CalenderRestfulProvider model = restfulProvider;

    public interface CalenderView extends PageView {
        void showEvents(List<CalenderEvent> list);

        // Not onEvent…: the event bus takes every public onEvent… method of a subscriber as a handler.
        void onToggled(CalenderEvent event);
    }

    /**
     * Turns the event's auto-record (the meeting bot) on or off: PUT
     * /v1/events/{id}/auto_record/ {auto_record}; the event changes once the server agrees.
     */
    public void toggleEvent(CalenderEvent event) {
        getView().onLoadStart();
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "auto_record", !event.isAutoRecord());
        restfulProvider.getRestfulApi().updateAutoRecord(event.getId(), BaseApi.createRequestBody(body))
                .enqueue(new CallbackObserver<>(new CalenderToggleCallback(this, event), new ResponseParser(2)));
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
