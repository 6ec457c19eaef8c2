/*
 * Plain-Activity base that keeps its screen in the language chosen in LanguageManager, using "en"
 * whenever that language is empty. attachBaseContext localizes the base context, and the same
 * language is applied again to the activity and application resources on creation and on every
 * configuration change. onCreate then inflates the subclass layout and calls initWidgets, and
 * every setContentView also paints the status bar light gray. Most lifecycle methods are final, so
 * subclasses customize only through getContentLayout and initWidgets.
 */
package com.android.common.ui.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.InflaterDelegate;

import app.common.LocaleUtils;

import language.LanguageManager;

import ui.statusbar.StatusBarUtils;

import utils.AppUtils;

/**
 * <p>
 * 为Activity设置多语言环境
 */
public abstract class LocalizeActivity extends Activity {

    @Override
    public final void attachBaseContext(Context newBase) {

        // Runs before onCreate, so the localized context is already in place when resources are
        // first read.
        super.attachBaseContext(LocaleUtils.createLocalizedContext(new LocalizeContextWrapper(newBase), TextUtils.isEmpty(LanguageManager.getInstance().getLanguage()) ? "en" : LanguageManager.getInstance().getLanguage()));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //系统语言变更时，App的语言也要同步变更
        changeResourceForCurrentLanguage();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在onCreate中对语言资源进行重置
        changeResourceForCurrentLanguage();

        // The locale is applied before inflation so layout strings resolve in the chosen language;
        // initWidgets comes after so findViewById can see the inflated views.
        setContentView(getContentLayout());
        initWidgets();

    }

    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        //状态栏颜色设置（自定义）
        StatusBarUtils.setStatusBarColor(this, Color.LTGRAY);

    }

    public abstract int getContentLayout();
    public abstract void initWidgets();

    private void changeResourceForCurrentLanguage() {
        String languageString = TextUtils.isEmpty(LanguageManager.getInstance().getLanguage()) ? "en" : LanguageManager.getInstance().getLanguage();
        LocaleUtils.applyLocale(this, languageString);
        LocaleUtils.applyLocale(this.getApplicationContext(), languageString);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        InflaterDelegate.getInstance().isSupportRtl();
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public final void onDestroy() {
        AppUtils.release(this);
        super.onDestroy();
    }
}
