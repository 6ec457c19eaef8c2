/*
 * Hosts the user level screen: it supplies the layout, tints the status bar, and places one
 * UserLevelFragment in the container.
 */
package com.android.app.muser.ui.profile.level;

import android.graphics.Color;

import com.android.common.ui.ui.activity.BaseAppCompatActivity;

import usercore.AppIds;
import usercore.AppStrings;

import ui.statusbar.StatusBarUtils;

/**
 * user level
 */
public class UserLevelActivity extends BaseAppCompatActivity{
    @Override
    public final int getContentLayout() {
        return AppStrings.user_core_activity_user_level;
    }

    @Override
    public final void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#5C0A6D"));
    }

    @Override
    public final void initWidgets() {
        // If a fragment already fills the container, for example one restored after re-creation,
        // return so a second copy is not stacked on it.
        if (getSupportFragmentManager().findFragmentById(AppIds.container) != null) {
            return;
        }
        UserLevelFragment fragment = new UserLevelFragment();
        getSupportFragmentManager().beginTransaction().
                add(AppIds.container, fragment).commitAllowingStateLoss();
    }
}
