/*
 * Base dialog fragment that inflates a subclass layout, lets the subclass set up views, then
 * styles the dialog window as a bottom sheet. onCreateView keeps the root in contentView before
 * calling initWidgets, so findViewById already works there. Once the activity is created and a
 * dialog exists, the window is sized first and then given bottom gravity, a transparent
 * background, the bottom-dialog animation style and no dimming.
 */
package com.android.common.ui.ui.fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.click.Styles;

import utils.AppUtils;

/**
 * 统一管理DialogFragment
 */
public abstract class BaseDialogFragment extends LogDialogFragment {
    public ViewGroup contentView;

    //是否需要全屏的标志位
    public boolean fullScreen = false;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = (ViewGroup) inflater.inflate(getContentLayout(), container, false);
        initWidgets(savedInstanceState);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, and in
        // that case the window is left alone.
        if (this.getDialog() != null) {
            final Window window = this.getDialog().getWindow();
            changeWindowSize(window);
            changeWindowAttrs(window);
        }
    }

    public void changeWindowAttrs(Window window) {
        window.setGravity(Gravity.BOTTOM);
        // A ColorDrawable of 0 is fully transparent, so only the inflated content is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(Styles.UI_BottomDialog_Animation);
        window.setDimAmount(0f);
    }

    public void changeWindowSize(Window window) {
        if (window != null) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // Width always matches the parent; height is widened only in full-screen mode.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (fullScreen) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
            contentView.setLayoutParams(params);
        }
    }

    public abstract int getContentLayout();

    /**
     * 初始化各种View
     */
    public abstract void initWidgets(Bundle savedInstanceState);

    @Override
    public final Context getContext() {
        return getActivity();
    }


    public final <T extends View> T findViewById(int resId) {
        return contentView == null ? null : contentView.findViewById(resId);
    }

    @Override
    public void onDestroyView() {
        AppUtils.release(this);
        super.onDestroyView();
    }
}
