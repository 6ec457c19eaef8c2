/*
 * Turns a ContentProvider into a startup hook: Android creates providers when the app process
 * starts, and onCreate uses that moment to run subclass setup. The data methods are stubs that
 * return null or 0, so the provider serves no content. A shared AppContextHolder records whether a
 * provider has already run doInitialize, and that step is skipped once the holder has a context.
 * initDependencies runs on every onCreate.
 */
package com.android.mms.core.init;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appcontext.AppContextHolder;

public abstract class InitializeContentProvider extends ContentProvider {

    @Override
    public final boolean onCreate() {
        Context context = getContext().getApplicationContext();
        AppContextHolder holder = AppContextHolder.instance;
        boolean initialized;
        // The holder is read under its own lock; a non-null context means an earlier onCreate has
        // already done the one-time work.
        synchronized (holder) {
            initialized = holder.context != null;
        }
        if (!initialized) {
            doInitialize();
            synchronized (holder) {
                // The context is stored only after doInitialize returns, so a doInitialize that
                // throws leaves the holder empty and a later provider runs it again.
                holder.context = context;
            }
        }

        // init app's fundamental dependencies
        initDependencies();

        return false;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Called on every onCreate, after any one-time initialization.
     */
    public abstract void initDependencies();

    public abstract void doInitialize();
}
