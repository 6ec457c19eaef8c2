/*
 * Binds BaseApi to EventApi, which CalenderPresenter calls.
 */
package com.app.noteai.ui.tab.calender;

import app.calendar.EventApi;

import com.android.m.retrofit.BaseApi;

public final class CalenderRestfulProvider extends BaseApi<EventApi> {
}
