package com.app.noteai.ui.tab.calender.domains;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kd.r_2;

import ta.b_2;

import date.DateFormats;

/**
 * The no-arg constructor sets every string to empty and every number to 0, so a default instance
 * has no null fields.
 */
public final class CalenderEvent {
    @b_2("id")
    private final long id;
    @b_2("user_id")
    private final long userId;
    @b_2("source")
    private final String source;
    @b_2("summary")
    private final String summary;
    @b_2("description")
    private final String description;
    @b_2("start_time")
    private final String startTime;
    @b_2("end_time")
    private final String endTime;
    @b_2("created_time")
    private final String createdTime;
    @b_2("updated_time")
    private final String updatedTime;
    @b_2("status")
    private final String status;
    @b_2("creator_email")
    private final String creatorEmail;
    @b_2("conference_link")
    private final String conferenceLink;
    @b_2("conference_type")
    private final String conferenceType;
    @b_2("auto_record")
    private boolean autoRecord;

    public String getStartTime() {
        return startTime;
    }

    public String getSummary() {
        return summary;
    }

    public long getId() {
        return id;
    }

    public CalenderEvent() {
        this(0);
    }

    /**
     * The argument is not read.
     */
    public CalenderEvent(int ignored) {
        this.id = 0;
        this.userId = 0;
        this.source = "";
        this.summary = "";
        this.description = "";
        this.startTime = "";
        this.endTime = "";
        this.createdTime = "";
        this.updatedTime = "";
        this.status = "";
        this.creatorEmail = "";
        this.conferenceLink = "";
        this.conferenceType = "";
        this.autoRecord = false;
    }

    public boolean isAutoRecord() {
        return autoRecord;
    }

    public void setAutoRecord(boolean autoRecord) {
        this.autoRecord = autoRecord;
    }

    public String getTimeRange() {
        return DateFormats.formatTime(startTime) + " - " + DateFormats.formatTime(endTime);
    }

    public String getLocalTimeRange() {
        return DateFormats.formatLocalTime(startTime) + " - " + DateFormats.formatLocalTime(endTime);
    }

    /**
     * The 'Z' is matched as a literal, not parsed as a zone, so the zone set below decides how the
     * time is read.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

    /**
     * Returns epoch millis for a UTC start time. An empty, null or unparseable value gives 0, so
     * callers cannot tell it from the epoch itself. A value one minute after the epoch gives
     * 60000.
     */
    public long getStartMillis() {
        String start = startTime == null ? "" : r_2.R0(startTime).toString();
        try {
            // Without UTC, the string would be read in the device's zone and shifted by its
            // offset.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = dateFormat.parse(start);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException ignored) {
        }
        return 0;
    }
}
