/*
 * AppCompat counterpart of the localized activity base, with overridable hooks in place of final
 * methods. getAppLang supplies the language for both attachBaseContext and
 * changeResourceForCurrentLanguage, so overriding it changes both paths. onCreate restores saved
 * state through a hook, reapplies the locale, inflates getContentLayout and calls initWidgets.
 * setContentView always ends with setStatusBar, and getDelegate swaps in a delegate from
 * InflaterDelegate when one is available.
 */
package com.android.common.ui.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.InflaterDelegate;

import app.common.LocaleUtils;

import app.rewards.NoteAppUtils;

import language.LanguageManager;

import ui.statusbar.StatusBarUtils;

import utils.AppUtils;

/**
 * <p>
 * 为Activity设置多语言环境
 *
 */
public abstract class LocalizeAppCompatActivity extends AppCompatActivity {
    protected AppCompatDelegate mCompatDelegate;

    @Override
    public void attachBaseContext(Context newBase) {
        // getAppLang runs here before onCreate, so an override must not rely on fields that
        // onCreate sets.
        super.attachBaseContext(LocaleUtils.createLocalizedContext(new LocalizeAppCompatContextWrapper(newBase), getAppLang()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //系统语言变更时，App的语言也要同步变更
        changeResourceForCurrentLanguage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restore hook is called only on recreation, and before the layout is inflated, so
        // views are not yet available there.
        if (savedInstanceState != null) {
            onRestoreSavedInstanceState(savedInstanceState);
        }
        //在onCreate中对语言资源进行重置
        changeResourceForCurrentLanguage();
        setContentView(getContentLayout());
        initWidgets();
    }

    public void onRestoreSavedInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        AppUtils.release(this);
        super.onDestroy();
    }

    public abstract int getContentLayout();

    public abstract void initWidgets();

    public final void changeResourceForCurrentLanguage() {
        String languageString = getAppLang();
        LocaleUtils.applyLocale(this, languageString);
        LocaleUtils.applyLocale(this.getApplicationContext(), languageString);
    }

    public String getAppLang() {
        return TextUtils.isEmpty(LanguageManager.getInstance().getLanguage()) ? "en" : LanguageManager.getInstance().getLanguage();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // A null result from create is not cached, so creation is attempted again on every call;
        // until it returns a delegate, the default AppCompat delegate is used.
        if (mCompatDelegate == null) {
            mCompatDelegate = InflaterDelegate.getInstance().create(this, this);
        }
        return mCompatDelegate == null ? super.getDelegate() : mCompatDelegate;
    }

    /**
     * Override point for the status bar color; the default is light gray.
     */
    public void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.LTGRAY);
    }

    public void fixedBarText() {
        NoteAppUtils.initRomName();
        TextUtils.isEmpty("");
        NoteAppUtils.initRomName();
        TextUtils.isEmpty("");
    }

}
