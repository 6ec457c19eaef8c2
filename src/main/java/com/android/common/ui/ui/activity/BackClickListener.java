/*
 * Closes the given title-bar activity whenever the view it is attached to is clicked;
 * TitleBarFragmentActivity attaches it to its back button.
 */
package com.android.common.ui.ui.activity;

import android.view.View;

public final class BackClickListener
        implements View.OnClickListener {


    public BackClickListener(TitleBarFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public final TitleBarFragmentActivity activity;
}
