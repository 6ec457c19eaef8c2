/*
 * Plan limits read from JSON by Gson through the snake_case names, with value equality over all
 * four counts. equals, hashCode and toString each cover the same four fields, so two limits with
 * equal counts compare, hash and print alike.
 */
package billing2;

import com.google.gson.annotations.SerializedName;

public final class SubscriptionLimit {
    @SerializedName("minutes_limit_per_month")
    public final int minutesLimitPerMonth;
    @SerializedName("audio_duration_limit")
    public final int audioDurationLimit;
    @SerializedName("transcribe_file_limit")
    public final int transcribeFileLimit;
    @SerializedName("ai_summary_limit")
    public final int aiSummaryLimit;

    /**
     * Default limits; because this no-argument constructor runs first when Gson builds the object,
     * any field absent from the JSON keeps its value here.
     */
    public SubscriptionLimit() {
        this.minutesLimitPerMonth = 1800;
        this.audioDurationLimit = 90;
        this.transcribeFileLimit = 100;
        this.aiSummaryLimit = 20;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared in declaration order and the first mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionLimit)) {
            return false;
        }
        SubscriptionLimit limit = (SubscriptionLimit) obj;
        if (this.minutesLimitPerMonth == limit.minutesLimitPerMonth) {
        } else {
            return false;
        }
        if (this.audioDurationLimit == limit.audioDurationLimit) {
        } else {
            return false;
        }
        if (this.transcribeFileLimit == limit.transcribeFileLimit) {
        } else {
            return false;
        }
        return this.aiSummaryLimit == limit.aiSummaryLimit;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in order minutes, audio, files, summaries. Defaults
        // give 1800*31=55800, +90=55890, *31=1732590, +100=1732690, *31=53713390, +20=53713410.
        return Integer.hashCode(this.aiSummaryLimit)
                + ((Integer.hashCode(this.transcribeFileLimit)
                + ((Integer.hashCode(this.audioDurationLimit)
                + (Integer.hashCode(this.minutesLimitPerMonth) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "SubscriptionLimit(minutesLimitPerMonth=" + this.minutesLimitPerMonth + ", audioDurationLimit=" + this.audioDurationLimit + ", transcribeFileLimit=" + this.transcribeFileLimit + ", aiSummaryLimit=" + this.aiSummaryLimit + ")";
    }

}
