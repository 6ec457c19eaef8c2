/*
 * Fragment that inflates its view once and returns the same view on every later onCreateView, so
 * initWidgets runs only on first creation. When the view is destroyed, the kept view is detached
 * from its parent, because Android refuses to add a view that still has a parent.
 */
package com.android.common.ui.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * 可以复用View的Fragment
 *
 * @see BaseFragment
 */
public abstract class ReuseViewFragment extends BaseFragment {

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        super.onDestroyView();
    }

}
