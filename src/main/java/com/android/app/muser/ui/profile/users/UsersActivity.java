/*
 * Chooses a user list from the intent's "page_type" extra, sets the matching title, and adds that
 * fragment to the container. It reads "user_id" too, and it finishes itself when the type maps to
 * no fragment.
 */
package com.android.app.muser.ui.profile.users;

import android.view.View;
import android.widget.TextView;

import com.android.common.ui.ui.activity.BaseAppCompatActivity;

import usercore.AppIds;
import usercore.AppStrings;
import usercore.AppTexts;

/**
 *   Hosts the followers, following or visitors list
 */

public class UsersActivity extends BaseAppCompatActivity{
    /**
     * Used when "page_type" is absent; type 0 maps to no fragment, so a missing extra closes the
     * activity.
     */
    public static final int defaultType = 0;
    public TextView titleView;

    @Override
    public final int getContentLayout() {
        return AppStrings.user_core_fragment_container;
    }

    @Override
    public final void initWidgets() {
        View backView = findViewById(AppIds.back_button);
        // The null check lets layouts without a back button reuse this activity.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     finish();
                }
            });
        }
        titleView = findViewById(AppIds.title_textview);

        String userId = getIntent().getStringExtra("user_id");
        int fragmentType = getIntent().getIntExtra("page_type", defaultType);
        FollowersFragment fragment = null;

        // For example, page_type 2 builds a FollowingFragment titled following_tab_text, while 0,
        // negative values and anything above 3 leave fragment null.
        switch (fragmentType) {
            case 0:
                break;
            case 1:
                fragment = new FollowersFragment();
                titleView.setText(AppTexts.followers);
                break;
            case 2:
                fragment = new FollowingFragment();
                titleView.setText(AppTexts.following_tab_text);
                break;
            case 3:
                fragment = new VisitorsFragment();
                titleView.setText(AppTexts.visitors);
                break;
        }
        // Finishing before any transaction keeps an unknown type from adding an empty container.
        if (fragment == null) {
            finish();
            return;
        }
        // The title is already set, but a fragment restored into the container takes precedence
        // and the one built here is discarded.
        if (getSupportFragmentManager().findFragmentById(AppIds.fragment_container_id) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(AppIds.fragment_container_id,fragment).commitAllowingStateLoss();
    }
}
