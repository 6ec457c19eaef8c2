/*
 * Visitors list built on FollowersFragment; it keeps the inherited "followers_page" name and
 * overrides only the adapter setup and loading hooks.
 */
package com.android.app.muser.ui.profile.users;

import com.android.app.muser.domain.User;

/**
 *   User's visitor
 */
public class VisitorsFragment extends FollowersFragment {
    @Override
    public final void onRefreshData() {
        throw null;
    }

    @Override
    public final void initAdapter() {
        super.initAdapter();
        adapter.getClass();
    }

    @Override
    public final void onLoadMoreData() {
        User userInfo = adapter.getLastItem();
        throw null;
    }
}
