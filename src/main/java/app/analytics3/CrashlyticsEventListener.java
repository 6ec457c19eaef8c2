/*
 * Receives analytics connector messages and routes each named event to one of two handlers. The
 * route depends on the origin stored in the event's params. Both handler fields are public and
 * start null, so events are dropped until a caller assigns them.
 */
package app.analytics3;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Locale;

import analyticslog.AnalyticsHandler;
import connector.AnalyticsConnector;

public final class CrashlyticsEventListener implements AnalyticsConnector.AnalyticsListener {

    public AnalyticsHandler crashlyticsHandler;

    public AnalyticsHandler defaultHandler;

    public CrashlyticsEventListener() {
    }

    /**
     * Reads the event name from "name" and the params from "params". It then passes the params and
     * the name to the chosen handler.
     */
    public final void onEventReceived(int loggingId, @Nullable Bundle bundle) {
        String formattedMessage = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(loggingId), bundle);
        // Level 2 is Log.VERBOSE, so the message is only written when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", formattedMessage, (Throwable)null);
        }
        String type = bundle.getString("name");
        // A bundle without a "name" string is logged but not routed.
        if (type != null) {
            Bundle params = bundle.getBundle("params");
            // A missing params bundle becomes an empty one, so the origin check and the handler
            // never get null. With no "_o" key, the event goes to the default handler.
            if (params == null) {
                params = new Bundle();
            }
            AnalyticsHandler handler;
            // Events whose "_o" origin is "clx" go to the Crashlytics handler
            if ("clx".equals(params.getString("_o"))) {
                handler = this.crashlyticsHandler;
            } else {
                handler = this.defaultHandler;
            }
            // A null handler drops the event silently.
            if (handler != null) {
                handler.onEvent(params, type);
            }
        }

    }
}
