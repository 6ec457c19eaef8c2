/*
 * Calendar event mapped from JSON by Gson using the serialized names. Only autoRecord can change
 * after creation, through setAutoRecord. The time helpers format the start and end strings through
 * DateFormats. getStartMillis parses the start string as a UTC timestamp and returns 0 when it
 * cannot.
 */
package com.app.noteai.ui.tab.calender.domains;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

import app.util.DateFormats;

public final class CalenderEvent {
    @SerializedName("id")
    private final long id;
    @SerializedName("user_id")
    private final long userId;
    @SerializedName("source")
    private final String source;
    @SerializedName("summary")
    private final String summary;
    @SerializedName("description")
    private final String description;
    @SerializedName("start_time")
    private final String startTime;
    @SerializedName("end_time")
    private final String endTime;
    @SerializedName("created_time")
    private final String createdTime;
    @SerializedName("updated_time")
    private final String updatedTime;
    @SerializedName("status")
    private final String status;
    @SerializedName("creator_email")
    private final String creatorEmail;
    @SerializedName("conference_link")
    private final String conferenceLink;
    @SerializedName("conference_type")
    private final String conferenceType;
    @SerializedName("auto_record")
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

    /**
     * Gson can create an instance through a no-argument constructor and then set fields by
     * reflection. The defaults below are what remains for keys absent from the JSON.
     */
    public CalenderEvent() {
        this(0);
    }

    /**
     * The argument is not used; every field gets a zero, false or empty-string default.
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
     * transient keeps Gson from reading or writing this formatter. The pattern expects a date and
     * time joined by a literal T and ending in a literal Z.
     */
    private final transient SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

    public long getStartMillis() {
        // A null start becomes an empty string, which fails to parse and leads to 0.
        String start = startTime == null ? "" : StringsKt.trim((CharSequence) startTime).toString();
        try {
            // The trailing Z is matched as plain text, not as a zone, so UTC is set explicitly to
            // read the time as UTC.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = dateFormat.parse(start);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException ignored) {
        }
        // Returned for null, blank or unparsable start times.
        return 0;
    }
}
