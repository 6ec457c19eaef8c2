// Stand-in for the animation player view (SVGA playback, com.android.animation.player, not served):
// a renderer, so it draws no animation. While an asset "plays" it shows a plain spinning progress bar
// in its place, and stop() hides it. Content views added by the app are kept as in any FrameLayout.
package com.android.animation.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AnimationPlayerView extends FrameLayout {
    private ProgressBar placeholder;

    public AnimationPlayerView(Context context) {
        super(context);
    }

    public AnimationPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAsset(String assetName) {
        if (placeholder == null) {
            placeholder = new ProgressBar(getContext());
            addView(placeholder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        placeholder.setVisibility(View.VISIBLE);
    }

    public void stop() {
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
    }
}
