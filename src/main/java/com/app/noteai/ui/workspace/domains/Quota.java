/*
 * Holds a workspace's transcription quota as read from JSON by Gson, with snake_case keys mapped
 * onto final fields, and turns the quota type into a plan ceiling. The no-argument constructor
 * delegates to the int one, which fills every field with an empty string or zero. Values present
 * in the JSON replace these defaults when Gson populates the fields.
 */
package com.app.noteai.ui.workspace.domains;

import com.google.gson.annotations.SerializedName;

public final class Quota {

    public static final String TYPE_FREE = "free";
    public static final String TYPE_PERSONAL = "personal";
    public static final String TYPE_BUSINESS = "business";
    public static final String TYPE_ENTERPRISE = "enterprise";
    public static final Companion Companion = new Companion();

    @SerializedName("quota_type")
    private final String quotaType;

    @SerializedName("transcription_seconds_quota")
    private final long transcriptionSecondsQuota;

    @SerializedName("transcription_seconds_used")
    private final long transcriptionSecondsUsed;

    @SerializedName("period_start")
    private final long periodStart;

    @SerializedName("period_end")
    private final long periodEnd;

    public Quota() {
        this(0);
    }

    /**
     * The argument is ignored. A default instance has quotaType "", which falls through to the
     * default branch of planLimit and yields 5.
     */
    public Quota(int unused) {
        this.quotaType = "";
        this.transcriptionSecondsQuota = 0L;
        this.transcriptionSecondsUsed = 0L;
        this.periodStart = 0L;
        this.periodEnd = 0L;
    }

    public final long getPeriodEnd() {
        return periodEnd;
    }

    public final String getQuotaType() {
        return quotaType;
    }

    public final long getTranscriptionSecondsQuota() {
        return transcriptionSecondsQuota;
    }

    public final long getTranscriptionSecondsUsed() {
        return transcriptionSecondsUsed;
    }

    /**
     * The plan ceiling for the quota type: free 5, personal 90, business and enterprise 300.
     * A missing or unrecognised type falls back to the free ceiling.
     */
    public final int planLimit() {
        // A switch on a null String throws NullPointerException, so a null type, such as one from
        // a JSON null, is checked here first.
        if (quotaType == null) {
            return 5;
        }
        switch (quotaType) {
            case TYPE_PERSONAL:
                return 90;
            case TYPE_BUSINESS:
            case TYPE_ENTERPRISE:
                return 300;
            case TYPE_FREE:
            default:
                return 5;
        }
    }

    public static final class Companion {}
}
