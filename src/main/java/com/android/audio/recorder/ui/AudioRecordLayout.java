/*
 * Provides a hold-to-record panel that inflates its layout, prepares button and layout animations,
 * and reads time limits from the shared AudioRecordCache JSON. A TimerHandler ticks once per
 * second, counting elapsed seconds in sub_count and showing them in mTimeTv. In the last ten
 * seconds before mMaxRecordTime it shows a DefaultCountDownView on the activity's decor view
 * through ViewCountDownStrategy. At the limit it removes that overlay and this layout, then stops
 * rescheduling. Detaching from the window drops pending ticks and cancels animations.
 */
package com.android.audio.recorder.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import audiorecord.LayoutTranslationListener;
import audiorecord.RemoveViewOnEndListener;
import audiorecord.VisibilityStartListener;
import app.audio.IdResources;
import app.audio.LayoutIds;
import app.audiorecord.AudioRecordCache;
import com.android.audio.recorder.ui.countdown.DefaultCountDownView;
import app.common.ActivityUtils;
import app.common.ScreenUtils;
import listener.AudioRecordListener;
import strategy.CountDownStrategy;
import strategy.ViewCountDownStrategy;

import java.util.Locale;

import org.json.JSONObject;

public class AudioRecordLayout extends FrameLayout implements View.OnTouchListener {

    /**
     * A 150 ms animator whose update and end listeners are given this layout.
     */
    public ValueAnimator mLayoutAnimator;

    /**
     * Pulses the record button up to 1.3x around its centre, reversing forever until cancelled.
     */
    public ScaleAnimation scaleAnimationPress;
    public ScaleAnimation scaleAnimationNormal;
    /**
     * Limit in seconds; the constructor raises it to at least 2, but setMaxRecordTime does not.
     */
    public int mMaxRecordTime = 60;
    /**
     * Elapsed seconds, only incremented here, by TimerHandler.
     */
    public int sub_count;
    public LinearLayout mSubContainer;
    public ImageView mAudioBtn;
    public ImageView mCancelArraw;
    public TextView mTimeTv;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext is already set when
     * the activity is resolved.
     */
    public CountDownStrategy mCountDownStragety = new ViewCountDownStrategy(
            ActivityUtils.getActivity(this.getContext())
    );

    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the layout must be built
     * on a thread that has one, such as the main thread.
     */
    public final TimerHandler mHandler = new TimerHandler();

    public AudioRecordLayout(Context context) {
        this(context, null);
    }

    public AudioRecordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public AudioRecordLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getScreenWidth();
        getScreenWidth();
        // With attachToRoot true, inflate returns this layout, so the lookup searches the newly
        // inflated children.
        mSubContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutIds.layout_audio_record, this, true).findViewById(IdResources.sub_container);
        ImageView mAudioCtBtn = findViewById(IdResources.audio_icon);
        mCancelArraw = findViewById(IdResources.iv_cancel_arrow);
        mTimeTv = findViewById(IdResources.timer);
        mAudioBtn = findViewById(IdResources.audio_record);
        mAudioBtn.setOnTouchListener(this);

        setBackgroundColor(Color.TRANSPARENT);
        mLayoutAnimator = new ValueAnimator();
        mLayoutAnimator.setDuration(150L);
        // Both ends are 0, so the animator moves nothing until new values are set.
        mLayoutAnimator.setFloatValues(0, 0);
        mLayoutAnimator.addUpdateListener(new LayoutTranslationListener(this));
        mLayoutAnimator.addListener(new RemoveViewOnEndListener(this));

        scaleAnimationPress = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationPress.setDuration(600L);
        scaleAnimationPress.setRepeatMode(Animation.REVERSE);
        scaleAnimationPress.setRepeatCount(Animation.INFINITE);
        // Scales the button from 0.8x back to 1.0x and keeps the final scale.
        scaleAnimationNormal = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationNormal.setDuration(500L);
        scaleAnimationNormal.setFillAfter(true);
        scaleAnimationNormal.setAnimationListener(new VisibilityStartListener(this));

        // Double-checked creation of the shared cache, so concurrent constructors build only one
        // instance.
        if (AudioRecordCache.instance == null) {
            synchronized (AudioRecordCache.class) {
                if (AudioRecordCache.instance == null) {
                    AudioRecordCache.instance = new AudioRecordCache();
                }
            }
        }
        JSONObject minConfig = AudioRecordCache.instance.json;
        int mMinRecordTime = 1;

        // A missing config or missing key gives 1, and a min_time of 0 is raised to 1.
        mMinRecordTime = Math.max(mMinRecordTime, minConfig != null ? minConfig.optInt("min_time", 1) : 1);

        if (AudioRecordCache.instance == null) {
            synchronized (AudioRecordCache.class) {
                if (AudioRecordCache.instance == null) {
                    AudioRecordCache.instance = new AudioRecordCache();
                }
            }
        }
        JSONObject maxConfig = AudioRecordCache.instance.json;
        // With no config this gives 60. A max_time of 0 becomes 1 here and then 2 on the next
        // line.
        mMaxRecordTime = Math.max(maxConfig != null ? maxConfig.optInt("max_time", 60) : 60, 1);
        mMaxRecordTime = Math.max(2, mMaxRecordTime);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending tick, so the handler cannot touch views after detach.
        mHandler.removeCallbacksAndMessages(null);
        if (mLayoutAnimator != null) {
            mLayoutAnimator.cancel();
        }

        if (scaleAnimationPress != null) {
            scaleAnimationPress.cancel();
        }

        if (scaleAnimationNormal != null) {
            scaleAnimationNormal.cancel();
        }

        ActivityUtils.getActivity(getContext());
    }

    public void setMinRecordTime(int minRecordTime) {
    }

    public void setMaxRecordTime(int maxRecordTime) {
        mMaxRecordTime = maxRecordTime;
    }

    /**
     * The dp value sets both width and height, so the button stays square; zero or negative values
     * are ignored.
     */
    public void setAudioButtonHeight(int height) {
        if (height > 0 && mAudioBtn != null) {
            ViewGroup.LayoutParams layoutParams = mAudioBtn.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(height);
            layoutParams.width = ScreenUtils.dp2px(height);
            mAudioBtn.setLayoutParams(layoutParams);
        }
    }

    public void setLayoutHeight(int height) {
    }

    public void setSubContainerBackgroundColor(int color) {
        mSubContainer.setBackgroundColor(color);
    }

    public void setSubContainerBackground(Drawable drawable) {
        mSubContainer.setBackground(drawable);
    }

    public void setCancelArrowBg(@DrawableRes int drawableId) {
        mCancelArraw.setImageResource(drawableId);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through getResources.
     */
    public void setTimerTextColor(@ColorRes int textColor) {
        mTimeTv.setTextColor(getResources().getColor(textColor));
    }

    public void setCountDownStragety(CountDownStrategy countDownStragety) {
        this.mCountDownStragety = countDownStragety;
    }

    public void setOnAudioRecordListener(AudioRecordListener onAudioRecordListener) {
    }

    // Ticks once per second, updating the timer until the maximum record time is reached
    public final class TimerHandler extends Handler {
        /**
         * Each message counts one second, redraws the timer, then either finishes or reschedules
         * itself.
         */
        @Override
        public final void handleMessage(Message msg) {
            ++sub_count;
            long seconds = sub_count;
            // For example, 42 shows "00:42", 75 shows "01:15" and 3725 shows "01:02:05".
            mTimeTv.setText(seconds <= 0L ? "00:00"
                    : seconds < 60L ? String.format(Locale.US, "00:%02d", seconds % 60L)
                    : seconds < 3600L ? String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L)
                    : String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds % 3600L / 60L, seconds % 60L));
            // With a limit of 60, sub_count 50 gives 10 and the overlay appears showing "10";
            // sub_count 60 gives 0 and recording ends.
            int countDown = mMaxRecordTime - sub_count;
            if (countDown <= 0) {
                Log.e("", "### onRecordDone");
                if (mCountDownStragety instanceof ViewCountDownStrategy) {
                    // Remove the countdown overlay from the activity's decor view
                    ViewCountDownStrategy strategy = (ViewCountDownStrategy) mCountDownStragety;
                    View countDownView = strategy.countDownView;
                    if (countDownView != null && countDownView.getParent() != null) {
                        ((ViewGroup) strategy.activity.getWindow().getDecorView()).removeView(strategy.countDownView);
                    }
                }
                // Detaching is wrapped so a failure is only printed and the tick cleanup below
                // still runs.
                try {
                    ViewParent parent = getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(AudioRecordLayout.this);
                        ActivityUtils.getActivity(getContext());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Returning without sendEmptyMessageDelayed ends the tick chain.
                mHandler.removeMessages(1001);
                return;
            }
            if (mCountDownStragety instanceof ViewCountDownStrategy && countDown <= 10) {
                // Show the countdown overlay on the activity's decor view
                ViewCountDownStrategy strategy = (ViewCountDownStrategy) mCountDownStragety;
                Activity activity = strategy.activity;
                // The overlay is created once and reused; it is added only while unattached, so
                // later ticks only update its text.
                if (strategy.countDownView == null) {
                    strategy.countDownView = new DefaultCountDownView(activity);
                }
                if (strategy.countDownView.getParent() == null) {
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(strategy.countDownView);
                }
                strategy.countDownView.setCountText(String.valueOf(countDown));
            }

            // Uses the same what value, 1001, that the finish path removes.
            sendEmptyMessageDelayed(1001, 1000L);
        }
    }

    /**
     * Hands the button's touch to this layout's own onTouchEvent, and its result decides whether
     * the event is consumed.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Width in pixels from the display metrics, returned as a float.
     */
    public float getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
