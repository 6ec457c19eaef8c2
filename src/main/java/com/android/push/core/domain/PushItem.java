/*
 * A Parcelable carrier for a push notification's data, so it can travel inside an Intent;
 * PushClickReceiver reads it back from an extra under KEY_PUSH_ITEM. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel has no field names. A new
 * field has to be added at the same position in both methods, or every later field will be read
 * into the wrong slot. pushStyle travels as JSON text, and isDiscardMsg travels as an int.
 */
package com.android.push.core.domain;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("unused")
public class PushItem implements Parcelable {
    /**
     * These are key names for extras and bundles; KEY_PUSH_ITEM is the one PushClickReceiver uses
     * to fetch this object from the click intent.
     */
    public static final String KEY_PUSH_ITEM = "key_push_item";
    public static final String KEY_COMMENT_PUSH = "key_comment_push";
    public static final String KEY_FEED_ID = "key_feed_id";
    public static final String KEY_FANS_TOPIC = "key_fans_topic";
    public static final String ORIGIN_DATA = "original_data";

    private static final String PUSH_STYLE_NORMAL = "normal";
    private static final String PUSH_STYLE_POPUP = "pop_up";
    private static final String PUSH_STYLE_BIGGER = "bigger";
    private static final String FEED_TYPE_IMG = "image";
    private static final String FEED_TYPE_VIDEO = "video";

    /**
     * The empty-string defaults only apply to objects built with the no-argument constructor. The
     * Parcel constructor overwrites each field with whatever was written, and that can include
     * null.
     */
    public String authorName = "";
    public String authorImg = "";
    public String authorCount = "";
    public String pushId = "";
    public String notificationId = "";
    public String pushType = "";
    public String pushLang = "";
    public String pushImg = "";
    public String pushTitle = "";
    public String feedId = "";
    public String feedType = "";
    public String url = "";

    /**
     * pushStyle has no default, so it is null until it is set or read from a parcel.
     */
    public JSONArray pushStyle;
    public boolean isDiscardMsg = false;
    public String pushSdk = "";
    public String activityId = "";
    public String groupChatConId = "";
    public String groupChatName = "";
    public String groupChatDesc = "";
    public String tagId = "";
    public String tagName = "";
    public String phoneNum = "";
    public String roomId = "";
    public String trigger = "";
    public String deepLink = "";
    public Bundle originalData;
    public Parcelable extraData;

    public PushItem() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: twelve strings, the style
     * JSON, the discard int, eleven strings, the bundle, then the parcelable.
     */
    public PushItem(Parcel in) {
        authorName = in.readString();
        authorImg = in.readString();
        authorCount = in.readString();
        pushId = in.readString();
        notificationId = in.readString();
        pushType = in.readString();
        pushLang = in.readString();
        pushImg = in.readString();
        pushTitle = in.readString();
        feedId = in.readString();
        feedType = in.readString();
        url = in.readString();
        // If the stored text is not valid JSON, the stack trace is printed, pushStyle stays null,
        // and reading continues with the next value, so the stream stays aligned.
        try {
            JSONArray push_style = new JSONArray(in.readString());
            this.pushStyle = push_style;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only 1 restores true; any other int gives false, which matches the 1/0 that
        // writeToParcel writes.
        isDiscardMsg = in.readInt() == 1;
        pushSdk = in.readString();
        activityId = in.readString();
        groupChatConId = in.readString();
        groupChatName = in.readString();
        groupChatDesc = in.readString();
        tagId = in.readString();
        tagName = in.readString();
        phoneNum = in.readString();
        roomId = in.readString();
        trigger = in.readString();
        deepLink = in.readString();
        originalData = in.readBundle();
        // PushItem's own class loader is used to instantiate whatever Parcelable type extraData
        // holds.
        extraData = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorName);
        dest.writeString(authorImg);
        dest.writeString(authorCount);
        dest.writeString(pushId);
        dest.writeString(notificationId);
        dest.writeString(pushType);
        dest.writeString(pushLang);
        dest.writeString(pushImg);
        dest.writeString(pushTitle);
        dest.writeString(feedId);
        dest.writeString(feedType);
        dest.writeString(url);
        // A null pushStyle is written as "[]". After a round trip the receiver therefore gets an
        // empty JSONArray, not null, and the constructor always receives a string to parse.
        String strPushStyle;
        if (pushStyle != null) {
            strPushStyle = pushStyle.toString();
        } else {
            strPushStyle = "[]";
        }
        dest.writeString(strPushStyle);
        dest.writeInt(isDiscardMsg ? 1 : 0);
        dest.writeString(pushSdk);
        dest.writeString(activityId);
        dest.writeString(groupChatConId);
        dest.writeString(groupChatName);
        dest.writeString(groupChatDesc);
        dest.writeString(tagId);
        dest.writeString(tagName);
        dest.writeString(phoneNum);
        dest.writeString(roomId);
        dest.writeString(trigger);
        dest.writeString(deepLink);
        dest.writeBundle(originalData);
        // The caller's flags are passed through to the nested parcelable.
        dest.writeParcelable(extraData, flags);
    }

    /**
     * Android requires this static CREATOR to rebuild PushItem instances, for example from an
     * Intent extra.
     */
    public static final Parcelable.Creator<PushItem> CREATOR = new Parcelable.Creator<PushItem>() {
        @Override
        public PushItem createFromParcel(Parcel in) {
            return new PushItem(in);
        }

        @Override
        public PushItem[] newArray(int size) {
            return new PushItem[size];
        }
    };
}
