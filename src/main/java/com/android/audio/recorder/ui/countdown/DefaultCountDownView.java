/*
 * Builds the countdown overlay that AudioRecordLayout adds to the decor view and updates with
 * setCountText. It is a 150 dp square, centred on the screen by FrameLayout margins. It stacks a
 * large white count above a smaller white tips line.
 */
package com.android.audio.recorder.ui.countdown;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.audio.DrawableResources;
import app.audio.StringResources;
import app.common.DeviceUtils;
import app.common.ScreenUtils;

/**
 * Both text views are created in the constructor, so the setters below can use them right away.
 */
public class DefaultCountDownView extends LinearLayout {

    public TextView mCountTv;
    public TextView mTitleTv;

    public DefaultCountDownView(Context context) {
        this(context, null);
    }

    public DefaultCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, ScreenUtils.dp2px(29), 0, 0);

        setBackgroundResource(DrawableResources.count_down_bg);

        int size = ScreenUtils.dp2px(150);
        // FrameLayout params with margins position the square once it is added to the decor view.
        FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(size, size);
        // If dp2px(150) gives 450 on a 2000-pixel-high screen, the top margin is (2000 - 450) / 2
        // = 775. Height comes from ScreenUtils and width from DeviceUtils.
        int margintop = (ScreenUtils.getScreenHeight() - size) / 2;
        int marginleft = (DeviceUtils.getScreenWidth() - size) / 2;
        viewLayoutParams.setMargins(marginleft, margintop, 0, 0);
        setLayoutParams(viewLayoutParams);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mCountTv = new TextView(getContext());
        mCountTv.setLayoutParams(layoutParams);
        mCountTv.setTextSize(30);
        mCountTv.setTextColor(Color.WHITE);
        // Extra top padding on the count, added to the 29 dp padding of the layout itself.
        mCountTv.setPadding(0, ScreenUtils.dp2px(21), 0, 0);
        addView(mCountTv);

        mTitleTv = new TextView(getContext());
        mTitleTv.setText(getContext().getString(StringResources.record_count_down_tips));
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setTextSize(15);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Puts 15 dp between the count and the tips line.
        layoutParams2.topMargin = ScreenUtils.dp2px(15);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mTitleTv, layoutParams2);

    }

    /**
     * Replaces the count_down_bg drawable set in the constructor with a plain colour.
     */
    public void setLayoutBackgroundColor(int color) {
        this.setBackgroundColor(color);
    }

    public void setCountColor(int color) {
        mCountTv.setTextColor(color);
    }

    public void setTitleColor(int color) {
        mTitleTv.setTextColor(color);
    }

    /**
     * A null argument is ignored, so the text shown stays as it was.
     */
    public void setCountText(String text) {
        if (text != null) {
            mCountTv.setText(text);
        }
    }

    /**
     * A null argument is ignored, keeping the record_count_down_tips text.
     */
    public void setTitleText(String text) {
        if (text != null) {
            mTitleTv.setText(text);
        }
    }

}
