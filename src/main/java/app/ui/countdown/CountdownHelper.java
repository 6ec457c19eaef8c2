/*
 * Shows remaining time in a TextView: updateCountdown subtracts its argument from durationMillis,
 * floors the result at zero and prints it with an "s" suffix, doing nothing while countdownView is
 * null.
 */
package app.ui.countdown;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// Timer display and countdown management

public final class CountdownHelper {
    public static long totalCount;
    public TextView countdownView;
    public View.OnClickListener clickListener;
    public ViewGroup container;
    public View rootView;
    public long durationMillis = 300L;
    public long startMillis = 0L;

    public final void updateCountdown(long currentMillis) {
        if (countdownView != null) {
            // E.g. a duration of 300 and an argument of 120 give "180s"; an argument of 400 gives
            // "0s", not a negative number.
            long remaining = Math.max(0L, durationMillis - currentMillis);
            String timeStr = String.format("%ds", remaining);
            countdownView.setText(timeStr);
        }
    }
}
