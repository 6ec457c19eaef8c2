/*
 * Groups calendar events under one time label. The no-argument constructor leaves an empty label
 * and a null list, so getCalenderEvents can return null.
 */
package com.app.noteai.ui.tab.calender.domains;

import java.util.List;

public final class DayCalenders {
    private final String time;
    private final List<CalenderEvent> calenderEvents;

    public DayCalenders() {
        this("", null);
    }

    public DayCalenders(String time, List<CalenderEvent> calenderEvents) {
        this.time = time;
        this.calenderEvents = calenderEvents;
    }

    public List<CalenderEvent> getCalenderEvents() {
        return calenderEvents;
    }

    public String getTime() {
        return time;
    }
}
