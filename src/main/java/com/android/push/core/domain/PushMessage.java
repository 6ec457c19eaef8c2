/*
 * Holds the key names for a push payload bundle, plus the two style values "pop_up" and "bigger".
 * These two values are the same strings as PushItem's private style constants. An instance wraps a
 * protected Bundle that subclasses or same-package code can fill in. toString prints that bundle,
 * which shows "mData=null" until it is assigned.
 */
package com.android.push.core.domain;

import android.os.Bundle;

public class PushMessage {
    public static final String PUSH_IMAGE_URL = "img_url";
    public static final String PUSH_TITLE = "title";
    public static final String PUSH_NEWS = "news";
    public static final String NOTIFY_ID = "notify_id";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String PUSH_LANG = "language";
    public static final String TAG_ID = "tag_id";
    public static final String TAG_NAME = "tag_name";
    public static final String CHATROOM_ID = "chatroom_id";
    public static final String CONTACT_NUM = "ph";
    public static final String DISCARD_MSG = "discard";
    public static final String PUSH_TYPE = "type";
    public static final String MI_MSG_ID = "mi_msg_id";
    public static final String FROM_PUSH_KEY = "from_push";
    public static final String CACHE_MSG = "cached_msg";
    public static final String PUSH_SDK = "push_sdk";
    public static final String PUSH_ID = "push_id";
    public static final String PUSH_PREVIEW = "preview";

    public static final String PUSH_POPUP = "pop_up";
    public static final String PUSH_BIGGER = "bigger";

    /**
     * Nothing shown here assigns this field, so it is null until subclass or same-package code
     * sets it.
     */
    protected Bundle mData;

    @Override
    public final String toString() {
        return "PushMessage{" +
                "mData=" + mData +
                '}';
    }
}
