/*
 * Keeps weak references to a context and a view so neither is kept alive; MvpPresenter builds on
 * it.
 */
package com.simple.mvp;

import android.content.Context;

import java.lang.ref.WeakReference;

@SuppressWarnings("WeakerAccess")
public abstract class ViewRefHolder<T extends MvpView> {

    public WeakReference<Context> contextRef;
    public WeakReference<T> viewRef;

    /**
     * Empties both references but keeps the fields, so getView then returns null.
     */
    public void clear() {
        if (null != contextRef) {
            contextRef.clear();
        }
        if (null != viewRef) {
            viewRef.clear();
        }
    }

    public T getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public final boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

}
