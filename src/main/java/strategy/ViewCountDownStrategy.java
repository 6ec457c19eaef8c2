package strategy;

import android.app.Activity;

import com.android.audio.recorder.ui.countdown.DefaultCountDownView;

/**
 * Shows the countdown as a DefaultCountDownView over the activity's window, created when first
 * needed.
 */
public final class ViewCountDownStrategy implements CountDownStrategy {
    public final Activity activity;
    public DefaultCountDownView countDownView;

    public ViewCountDownStrategy(Activity activity) {
        this.activity = activity;
    }
}
