/*
 * Lists a user's followers in a refreshable RecyclerView and is the base that FollowingFragment
 * and VisitorsFragment extend, overriding the page name and the refresh and load-more hooks.
 * initAdapter creates the UserListAdapter and its click handler, and setItems merges a refreshed
 * page into the adapter's items. The fragment subscribes to the default EventBus in afterOnCreate
 * and unsubscribes in onDestroy.
 */
package com.android.app.muser.ui.profile.users;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import userlist.UserListAdapter;
import userlist.UserViewHolder;

import decoration.SpaceItemDecoration;

import app.common.CommonUtils;

import app.list.AppendableListView;

import adapter.OnItemClickListener;

import login.LoginCenter;

import presenter.UsersPresenter;

import com.android.app.muser.domain.User;
import com.android.common.ui.ui.fragments.RefreshFragment;

import de.greenrobot.event.EventBus;

import events.UnfollowEvent;

import java.util.List;

/**
 * User's fans
 */
public class FollowersFragment extends RefreshFragment implements AppendableListView<User> {

    public static final int defaultPosition = 0;
    /**
     * Created in initAdapter, so setItems and the load-more hooks depend on initAdapter having run
     * first.
     */
    public UserListAdapter adapter;

    public FollowersFragment() {
        new UsersPresenter();
        throw null;
    }

    @Override
    public final void afterOnCreate() {
        EventBus.getDefault().register(this);
        getActivity();
        throw null;
    }

    /**
     * Subclasses override this tag, and the click handler stores it under "source" to record which
     * list a tap came from.
     */
    public String getPageName() {
        return "followers_page";
    }

    @Override
    public void initAdapter() {
        //init recycler view
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), 0));
        // With no item animator, the full reloads from notifyDataSetChanged redraw without change
        // animations.
        recyclerView.setItemAnimator(null);

        //init adapter
        adapter = new UserListAdapter();
        getPageName();

        // On a tap, the handler packs the tapped User as a parcelable, its adapter position, and
        // the page name into a Bundle under userKey, positionKey and source.
        adapter.onItemClickListener = new OnItemClickListener<User>() {
            @Override
            public void onItemClick(int position, User data) {
                User userInfo = data;
                Bundle bundle = new Bundle();
                bundle.putParcelable("userKey", userInfo);
                bundle.putInt("positionKey", position);
                // The call is virtual, so inside a FollowingFragment this stores "following_page".
                bundle.putString("source", getPageName());
                getContext();
                LoginCenter.instance.getClass();
                Log.e("", "### please set profile activity starter (LoginCenter)");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof UserViewHolder) {
                    throw null;
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    public void onRefreshData() {
        throw null;
    }

    @Override
    public void onLoadMoreData() {
        User user = adapter.getLastItem();
        throw null;
    }

    @Override
    public final void setItems(List<User> datas) {
        // A non-empty page is merged in and an empty or null page ends paging. For example, items
        // [A, B] and a refresh of [C, A] gives [C, A, B].
        if (CommonUtils.isNotNullOrEmpty(datas)) {
            // This mutates the caller's list and drops entries equal to existing items by
            // User.equals, so an already-present user is not shown twice.
            datas.removeAll(adapter.items);
            if (CommonUtils.isNotNullOrEmpty(datas)) {
                // Inserting at index 0 places the new users ahead of those already loaded.
                adapter.items.addAll(0, datas);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A null or empty page means nothing more to fetch, so load-more is switched off.
            recyclerView.setLoadMoreEnabled(false);
        }
        // Runs on both branches, so the refresh indicator always ends.
        finishRefreshing();
    }

    @Override
    public final void appendItems(List<User> datas) {
        throw null;
    }


    public void onEventMainThread(UnfollowEvent event) {
        event.getClass();
        String userId = null;
        if (!TextUtils.isEmpty(userId)) {
            //update state
            for (User user : adapter.items) {
                if (user.id.equalsIgnoreCase(userId)) {
                    user.isFollowed = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register call in afterOnCreate; EventBus keeps a reference to registered
        // subscribers, so this must run before the fragment goes away.
        EventBus.getDefault().unregister(this);
    }
}
