/*
 * Draws a scrolling level meter. A frame runnable reads the provider's level every 50 ms, scales
 * it to 0..1, appends it to a buffer holding as many bars as fit the width, and redraws.
 * onSizeChanged resizes the buffer, keeping the newest levels. start, pause, stop and detaching
 * each remove pending frames first, so only one frame loop runs at a time.
 */
package com.app.noteai.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.votars.transcribe.R;

/**
 * The recorder's level meter. While started it asks its provider for the current level every
 * frame and draws the recent levels as bars, the newest at the right; pause keeps the bars, stop
 * clears them.
 */
public class AudioVisualizerView extends View {

    /** Gives the level of the audio being recorded: the doubled peak of 16-bit samples, 0..65536. */
    public interface Listener {
        int getLevel();
    }

    private static final long FRAME_MILLIS = 50L;
    private static final float MAX_LEVEL = 65536f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private final float barGap;
    private float[] levels = new float[0];
    private int count;
    private Listener provider;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (provider != null) {
                // A level of 32768 becomes 0.5; anything at or above 65536 is capped at 1.
                push(Math.min(1f, provider.getLevel() / MAX_LEVEL));
            }
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public AudioVisualizerView(Context context) {
        this(context, null);
    }

    public AudioVisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioVisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 3 * density;
        barGap = 2 * density;
        paint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    public void setFFTProvider(Listener provider) {
        this.provider = provider;
    }

    public void start() {
        removeCallbacks(frame);
        post(frame);
    }

    public void pause() {
        removeCallbacks(frame);
    }

    public void stop() {
        removeCallbacks(frame);
        count = 0;
        invalidate();
    }

    private void push(float level) {
        if (levels.length == 0) return;
        // When full, the oldest level is dropped by shifting the rest left one place, so the
        // newest stays last.
        if (count == levels.length) {
            System.arraycopy(levels, 1, levels, 0, count - 1);
            count--;
        }
        levels[count++] = level;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At density 2 a bar plus its gap is 10 px, so a 305 px wide view holds 30 bars.
        float[] resized = new float[Math.max(0, (int) (w / (barWidth + barGap)))];
        int keep = Math.min(count, resized.length);
        System.arraycopy(levels, count - keep, resized, 0, keep);
        levels = resized;
        count = keep;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getHeight() / 2f;
        // The bars are right-aligned, the last ending one gap before the right edge; with fewer
        // levels the left side stays empty.
        float x = getWidth() - count * (barWidth + barGap);
        for (int i = 0; i < count; i++) {
            // Half-height is at least half a bar width, so silence still shows a small square.
            float half = Math.max(barWidth / 2, levels[i] * getHeight() / 2);
            canvas.drawRect(x, centre - half, x + barWidth, centre + half, paint);
            x += barWidth + barGap;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
