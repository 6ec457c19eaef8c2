/*
 * Lists the users a profile follows by reusing FollowersFragment. It changes only the page name
 * passed as the click source and the adapter and loading hooks.
 */
package com.android.app.muser.ui.profile.users;

import com.android.app.muser.domain.User;

/**
 *   Users being followed
 */
public class FollowingFragment extends FollowersFragment {

    @Override
    public final String getPageName() {
        // The inherited click handler puts this value into the bundle's "source" entry.
        return "following_page";
    }

    @Override
    public final void initAdapter() {
        super.initAdapter();
        adapter.getClass();
    }

    @Override
    public final void onRefreshData() {
        throw null;
    }

    @Override
    public final void onLoadMoreData() {
        User user = adapter.getLastItem();
        throw null;
    }
}
