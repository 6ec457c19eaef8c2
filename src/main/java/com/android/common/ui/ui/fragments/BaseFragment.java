/*
 * Base fragment that inflates the layout from getContentLayout into contentView, then runs
 * initWidgets and then the afterOnCreate hook before returning the view. findViewById searches
 * only contentView and returns null before the view exists. getContext returns the hosting
 * activity, which is null while the fragment is detached.
 */
package com.android.common.ui.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import utils.AppUtils;

/**
 * 统一管理Fragment
 */
public abstract class BaseFragment extends Fragment {
    public ViewGroup contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = (ViewGroup) inflater.inflate(getContentLayout(), container, false);
        initWidgets(savedInstanceState);
        afterOnCreate();
        return contentView;
    }

    public abstract int getContentLayout();

    public abstract void initWidgets(Bundle savedInstanceState);

    /**
     * Empty hook that runs after initWidgets, once the views are set up.
     */
    public void afterOnCreate() {
    }

    @Override
    public final Context getContext() {
        return getActivity();
    }

    public final <T extends View> T findViewById(int resId) {
        return contentView == null ? null : contentView.findViewById(resId);
    }

    public void openNewActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        AppUtils.release(this);
        super.onDestroyView();
    }
}
