/*
 * Generic host activity that shows one fragment inside the fragment container of its layout; the
 * fragment is chosen by the Class passed in the "fragment_class" intent extra.
 */
package com.android.common.ui.ui.activity;

import androidx.fragment.app.Fragment;

import app.click.Layouts;
import app.click.ResourceIds;
import app.click.ViewIds;

import ui.statusbar.StatusBarUtils;

/**
 * 通用Fragment传递容器
 */
public class NoTitleBarFragmentActivity extends BaseAppCompatActivity {
    @Override
    public void initWidgets() {
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so adding another here would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment_container) != null) {
            return;
        }
        Fragment fragment;
        try {
            Class<? extends Fragment> fragmentClass = (Class<? extends Fragment>) getIntent().getSerializableExtra("fragment_class");
            // newInstance needs a public no-argument constructor. A missing extra, a wrong type or
            // a failing constructor all end in the IllegalArgumentException below, which aborts
            // onCreate.
            fragment = fragmentClass != null ? fragmentClass.newInstance() : null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            fragment = null;
        }
        if (fragment == null) {
            throw new IllegalArgumentException("fragment create exception !!! ");
        }
        getSupportFragmentManager().beginTransaction().add(ViewIds.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getContentLayout() {
        return Layouts.ui_fragment_layout;
    }


    @Override
    public final void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(ResourceIds.ui_status_bar_color));
    }
}
