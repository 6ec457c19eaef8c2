package com.android.common.ui.ui.activity;

import android.content.Context;
import android.content.ContextWrapper;

/** The base context of the localized activities, before their locale is applied. */
public class LocalizeContextWrapper extends ContextWrapper {
    public LocalizeContextWrapper(Context base) {
        super(base);
    }
}
