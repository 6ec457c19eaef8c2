/*
 * A content provider that serves no data and is used only for its onCreate hook. onCreate stores
 * the application context in AppUtils and resolves an AppSetIdProvider into AppSetIdHolder. It
 * first tries a class named in the manifest's application metadata, built with a no-argument
 * constructor. If that fails, it calls a static get method on a fixed class name by reflection. If
 * either step produces a provider, it is initialized; otherwise only a log line is written.
 */
package com.android.utils.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import utils.AppUtils;

import ids.AppSetIdHolder;

import providers.AppSetIdProvider;

public class CommonInitContentProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        Context context = getContext();
        Log.e("", "### AppContextHolder -> initialize");
        // The application context is stored rather than the provider's own context.
        AppUtils.appContext = context.getApplicationContext();
        Context applicationContext = getContext().getApplicationContext();
        // The metadata lookup is skipped when a provider was already set elsewhere.
        if (AppSetIdHolder.provider == null) {
            // the manifest metadata may name an implementation class
            String implName;
            try {
                BaseBundle metaData = applicationContext.getPackageManager()
                        .getApplicationInfo(applicationContext.getPackageName(), 128).metaData;
                // Missing metadata, a missing key, or a failed lookup leaves the name empty, and
                // then only the fallback below is tried.
                if (metaData != null) {
                    implName = metaData.getString("com.m.google.appsetid.impl");
                } else {
                    implName = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                implName = "";
            }
            if (!TextUtils.isEmpty(implName)) {
                try {
                    // This needs an accessible no-argument constructor. If loading, construction
                    // or the cast fails, the stack trace is printed and the provider stays null
                    // for the fallback.
                    AppSetIdHolder.provider = (AppSetIdProvider) Class.forName(implName).newInstance();
                    Log.e("", "### AppSetIdProvider impl : " + implName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (AppSetIdHolder.provider == null) {
            try {
                Class<?> implClass = Class.forName("com.google.appsetid.AppSetIdProviderImpl");
                // invoke receives null because get is called as a static method; its result is
                // cast to AppSetIdProvider.
                AppSetIdHolder.provider = (AppSetIdProvider) implClass.getMethod("get").invoke(null);
                Log.e("", "### AppSetIdProvider default impl : ".concat(implClass.getName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppSetIdProvider provider = AppSetIdHolder.provider;
        if (provider != null) {
            provider.initialize();
        } else {
            Log.e("", "### sAppSetIdProvider is null.");
        }
        return false;
    }

    /**
     * Like getType, insert, query and update below, this ignores its arguments and returns 0 or
     * null.
     */
    @Override
    public final int delete(Uri arg0, String arg1, String[] arg2) {
        return 0;
    }

    @Override
    public final String getType(Uri arg0) {
        return null;
    }

    @Override
    public final Uri insert(Uri arg0, ContentValues arg1) {
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final int update(Uri arg0, ContentValues arg1, String arg2,
                      String[] arg3) {
        return 0;
    }
}
