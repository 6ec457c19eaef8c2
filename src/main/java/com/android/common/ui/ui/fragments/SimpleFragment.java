/*
 * Minimal fragment that shows a title in its title TextView and logs when its tab is reselected.
 */
package com.android.common.ui.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import app.click.Layouts;
import app.click.ViewIds;

import tabs.OnTabReselectListener;

/**
 * 简单的Fragment，内部只持有了一个TextView用于显示标题
 */
public class SimpleFragment extends BaseFragment implements OnTabReselectListener {


    public String title;

    @Override
    public final int getContentLayout() {
        return Layouts.ui_simple_fragment_layout;
    }

    @Override
    public final void initWidgets(Bundle savedInstanceState) {
        // A title already set on the field wins, then the "title" argument, then "Fragment - "
        // plus the hash code, for example "Fragment - 12345" when there are no arguments and
        // hashCode() is 12345. The result is stored, so later views reuse it.
        if (TextUtils.isEmpty(title)) {
            String defaultTitle = "Fragment - " + this.hashCode();
            if (getArguments() != null) {
                title = getArguments().getString("title", defaultTitle);
            } else {
                title = defaultTitle;
            }
        }
        final TextView titleView = findViewById(ViewIds.title_textview);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public final void onTabReselected() {
        Log.e("", "### tab reSelect");
    }
}
