/*
 * Shows the user level page: setup wires the back button, attaches an EmptyViewHolder with this
 * fragment as its PageView, loads the current user's avatar and a frame drawable with Glide, and
 * sets up a three-column rewards grid. The holder attached during setup is detached in
 * onDestroyView. The load callbacks share the loadingDialog field: onLoadStart shows a dialog and
 * onLoadEnd dismisses whichever one the field holds.
 */
package com.android.app.muser.ui.profile.level;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.common.CommonUtils;

import app.list.PageView;

import login.LoginCenter;

import app.rewards.EmptyViewHolder;
import app.rewards.RewardsAdapter;

import com.android.common.ui.ui.fragments.BaseFragment;
import com.android.common.ui.ui.widgets.CircleImageView;

import usercore.AppIds;
import usercore.AppStrings;
import usercore.LevelDrawableIds;
import user.UserSession;

/**
 * User level page
 */
public class UserLevelFragment extends BaseFragment implements PageView {
    public final RewardsAdapter rewardsAdapter = new RewardsAdapter();
    public final EmptyViewHolder presenter = new EmptyViewHolder();

    public RecyclerView recyclerView;
    /**
     * Holds the dialog created by the latest onLoadStart, so onLoadEnd dismisses that same
     * instance.
     */
    public ProgressDialog loadingDialog;


    @Override
    public final int getContentLayout() {
        return AppStrings.user_core_fragment_level;
    }

    @Override
    public final void initWidgets(Bundle savedInstanceState) {
        //back button
        findViewById(AppIds.level_iv_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 getActivity().onBackPressed();
            }
        });

        Context context = getContext();
        // Paired with detach in onDestroyView, so each view creation attaches once and detaches
        // once.
        presenter.attach(context, this);

        //user detail
        CircleImageView userAvatarView = (CircleImageView) findViewById(AppIds.level_iv_user_avatar);
        // Requires a current user in UserSession; a null current user would throw on the avatar
        // field access.
        Glide.with(getContext()).load(UserSession.instance.getCurrentUser().avatar).into(userAvatarView);
        ImageView userFrameView = (ImageView) findViewById(AppIds.level_iv_user_frame);
        Glide.with(getContext()).load(LevelDrawableIds.level_user_detail_frame).into(userFrameView);
        TextView frameLevelView = (TextView) findViewById(AppIds.level_tv_frame_level);
        ProgressBar expSmallView = (ProgressBar) findViewById(AppIds.level_pb_exp_small);
        TextView todayExpView = (TextView) findViewById(AppIds.level_tv_today_exp_right);
        TextView currentExpView = (TextView) findViewById(AppIds.level_tv_current_exp);
        TextView nextExpView = (TextView) findViewById(AppIds.level_tv_next_exp);
        ProgressBar userLevelView = (ProgressBar) findViewById(AppIds.level_pb_user_level_big);
        TextView currentLevelView = (TextView) findViewById(AppIds.level_tv_current_level);
        TextView nextLevelView = (TextView) findViewById(AppIds.level_tv_next_level);

        //user level
        findViewById(AppIds.level_ll_ways_layout1);
        findViewById(AppIds.level_ll_ways_layout2);
        findViewById(AppIds.level_ll_ways_layout3);

        //rewards desc
        recyclerView = (RecyclerView) findViewById(AppIds.level_rv_level_rewards);
        // A span count of 3 lays rewards out three per row, so seven rewards fill three rows (3,
        // 3, then 1).
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(rewardsAdapter);

        LoginCenter.instance.getClass();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        presenter.detach();
    }

    @Override
    public final void onLoadStart() {
        // Returning while a dialog is still showing keeps repeated start callbacks from stacking
        // dialogs; a dismissed dialog is replaced by a new one.
        if(loadingDialog != null && loadingDialog.isShowing()){
            return;
        }

        loadingDialog = new ProgressDialog(getContext());
        CommonUtils.showDialog(loadingDialog);
    }

    @Override
    public final void onLoadEnd() {
        CommonUtils.dismissDialog(loadingDialog);
    }
}
