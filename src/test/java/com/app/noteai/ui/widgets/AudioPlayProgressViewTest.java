/*
 * Drives the player bar directly with positions in milliseconds and checks the time label, the
 * progress and what a listener is told on each seek.
 */
package com.app.noteai.ui.widgets;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The detail screen's player bar: the played time it shows and the seeks it hands on. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayProgressViewTest {

    @Test
    public void showsThePlayedTimeAndSeeksWithinTheAudio() {
        AudioPlayProgressView view = new AudioPlayProgressView(RuntimeEnvironment.getApplication());
        // A max of 3,725,000 ms, which is over an hour, so seeks past the hour mark are allowed.
        view.getSeekBar().setMax(3_725_000);

        // 65,400 ms shows as 01:05, with the part second dropped; hours appear only once the
        // position reaches an hour, whatever the max.
        view.updatePosition(65_400);
        assertEquals("01:05", view.getPositionLabel().getText().toString());
        assertEquals(65_400, view.getProgress());

        List<Integer> seeks = new ArrayList<>();
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) { }
            @Override public void onStartTrackingTouch(SeekBar bar) { }
            @Override public void onStopTrackingTouch(SeekBar bar) { seeks.add(bar.getProgress()); }
        });
        // 3,700,000 ms is 1 h 1 min 40 s; each seekTo ends with onStopTrackingTouch on the
        // listener.
        view.seekTo(3_700_000);
        assertEquals("01:01:40", view.getPositionLabel().getText().toString());
        // A negative seek is clamped to 0, which is also the progress the listener gets.
        view.seekTo(-5_000);
        assertEquals("00:00", view.getPositionLabel().getText().toString());
        assertEquals(List.of(3_700_000, 0), seeks);
    }
}
