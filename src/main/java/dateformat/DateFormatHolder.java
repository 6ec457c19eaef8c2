/*
 * Creates a fresh yyyy-MM-dd HH:mm formatter in the default locale on every call, so no instance
 * is shared.
 */
package dateformat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date-time format of order times ("2024-05-01 14:30").
 */
public final class DateFormatHolder {
    public static DateFormat getFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }
}
