/*
 * Plugs analytics setup into the content-provider init hook. initDependencies runs on every
 * onCreate: it installs a four-entry LruCache on the tracker, points the proxy's delegate at a
 * FirebaseAnalyticsBridge and creates the AnalyticsManager singleton once. doInitialize runs only
 * while the shared app context is still unset, and it hands the application context to
 * FirebaseHelper.init.
 */
package com.android.mms.analytics.firebase;

import app.firebase.FirebaseHelper;

import android.util.Log;

import app.analytics.AnalyticsProxy;
import app.analytics4.FirebaseAnalyticsBridge;
import android.util.LruCache;
import registry.AnalyticsManager;

import com.android.mms.core.init.InitializeContentProvider;

import analytics.AnalyticsTracker;

public class FirebaseAnalyticsInitContentProvider extends InitializeContentProvider {

    @Override
    public final void initDependencies() {
        //Analytics
        AnalyticsTracker.getInstance().reusableCache = new LruCache(4);
        AnalyticsProxy.getInstance().delegate = new FirebaseAnalyticsBridge();
        // create the analytics manager singleton if it does not exist yet
        synchronized (AnalyticsManager.class) {
            // The check and the create happen under the class lock, so two callers of this method
            // cannot both build a manager; later calls keep the existing instance.
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = new AnalyticsManager();
            }
        }
    }

    @Override
    public final void doInitialize() {
        Log.e("", "### Firebase Analytics Init ContentProvider doInitialize");
        FirebaseHelper.init(getContext().getApplicationContext());
    }
}
