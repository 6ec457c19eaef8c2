/*
 * Fragment host activity with a title bar: it adds the hosted fragment as its parent does, wires
 * the back button to finish the activity, and shows the "title" intent extra.
 */
package com.android.common.ui.ui.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.Layouts;
import app.click.ViewIds;

/**
 * 包含TitleBar的通用Fragment传递容器
 */
public class TitleBarFragmentActivity extends NoTitleBarFragmentActivity {
    public TextView titleView;

    @Override
    public final void initWidgets() {
        super.initWidgets();
        ImageView backButton = this.findViewById(ViewIds.back_button);
        backButton.setOnClickListener(new BackClickListener(this));
        titleView = this.findViewById(ViewIds.title_textview);
        String title = this.getIntent().getStringExtra("title");
        // An empty or missing title leaves whatever text the layout provides.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public final int getContentLayout() {
        return Layouts.ui_titlebar_fragment_layout;
    }

}
