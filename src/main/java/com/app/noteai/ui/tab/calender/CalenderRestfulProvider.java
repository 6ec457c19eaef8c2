package com.app.noteai.ui.tab.calender;

import app.calendar.EventApi;

import com.android.network.retrofit.RetrofitProvider;

public final class CalenderRestfulProvider extends RetrofitProvider<EventApi> {
}
