package com.app.noteai.ui.web;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.android.web.jsbridge.JSBrowserActivity;
import com.android.web.jsbridge.JSBrowserFragment;

/**
 * The app's in-app web page: the page at the "url" extra, with the app's JS bridge ("browser").
 */
public class MainBrowserActivity extends JSBrowserActivity {

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, MainBrowserActivity.class);
        intent.putExtra(URL_KEY, url);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public JSBrowserFragment createJsBrowserFragment() {
        return new MainJSFragment();
    }
}
