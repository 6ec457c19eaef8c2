/*
 * Handles a broadcast sent when a push notification is clicked. It reads the PushItem extra, logs
 * a "push_click" analytics event built from that item's fields, and then passes the whole intent
 * to one click callback. The callback comes from the PushManager singleton's registry. The
 * singleton's track handler, click handler and callback registry are each created lazily the first
 * time they are found null.
 */
package com.android.push.core.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import analytics.AnalyticsTracker;

import utils.AppUtils;

import com.android.push.core.domain.PushItem;

import defaults.PushHandler;

import java.util.Iterator;

import config.Defaults;

import pushcallback.PushCallback;

import pushconfig.PushReceiverConfig;

import pushcore.PushCallbackRegistry;
import pushcore.PushManager;

public class PushClickReceiver extends BroadcastReceiver {

    public PushClickReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or a missing PushItem extra ends the method before any event is logged or
        // any callback runs.
        if (intent == null) {
            return;
        }
        PushItem push = intent.getParcelableExtra(PushItem.KEY_PUSH_ITEM);
        if (push == null) {
            return;
        }
        int receiverState = PushReceiverConfig.state;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        Bundle bundle = new Bundle();
        bundle.putLong("click_at", System.currentTimeMillis());
        bundle.putString("push_id", push.pushId);
        bundle.putString("feed_id", push.feedId);
        bundle.putString("feed_type", push.feedType);
        bundle.putString("push_type", push.pushType);
        bundle.putString("push_sdk", push.pushSdk);
        bundle.putString("lang", push.pushLang);
        PushManager.getInstance();
        // The user_id and advertising_id keys are always present in the event, and both always
        // have empty values.
        bundle.putString("user_id", "");
        PushManager.getInstance();
        bundle.putString("advertising_id", "");
        Context appContext = AppUtils.getContext();
        int defaultsState = Defaults.state;
        // When no application context is available, notifications are reported as enabled.
        bundle.putBoolean("push_enable",
                appContext != null ? NotificationManagerCompat.from(appContext).areNotificationsEnabled() : true);
        bundle.putBoolean("discard", push.isDiscardMsg);
        bundle.putString("activity_id", push.activityId);
        bundle.putString("group_chat_id", push.groupChatConId);
        bundle.putString("chatroom_id", push.roomId);
        bundle.putString("trigger", push.trigger);
        bundle.putString("display_method", "push");
        PushManager trackManager = PushManager.getInstance();
        // The track handler is created before the event is logged if it does not exist yet.
        if (trackManager.trackHandler == null) {
            trackManager.trackHandler = new PushHandler(0);
        }
        tracker.logEvent(bundle, "push_click");
        PushManager registryManager = PushManager.getInstance();
        if (registryManager.callbackRegistry == null) {
            registryManager.callbackRegistry = new PushCallbackRegistry();
        }
        // the first registered callback handles the click, otherwise the default one
        Iterator iterator = registryManager.callbackRegistry.callbacks.iterator();
        PushCallback callback;
        // Null entries are skipped, and prepare is called only on the registered callback that is
        // chosen, never on the default. For example, a registry of [null, A, B] picks A, and an
        // empty registry falls back to DefaultCallback.
        while (true) {
            if (!iterator.hasNext()) {
                callback = new PushCallbackRegistry.DefaultCallback();
                break;
            }
            callback = (PushCallback) iterator.next();
            if (callback != null) {
                callback.prepare();
                break;
            }
        }
        PushManager clickManager = PushManager.getInstance();
        if (clickManager.clickHandler == null) {
            clickManager.clickHandler = new PushHandler(0);
        }
        // The callback receives the original intent, not the parsed PushItem.
        callback.handleClick(intent);
    }
}
