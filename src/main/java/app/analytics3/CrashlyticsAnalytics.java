/*
 * Holds the Crashlytics analytics logger, event sink and pending-event list, and starts each of
 * them as a no-op or empty object. The constructor then subscribes a callback, bound to this
 * instance, to the deferred connector provider.
 */
package app.analytics3;

import androidx.annotation.GuardedBy;

import androidx.core.view.inputmethod.a_2;

import analyticslog.AnalyticsEventLogger;
import analyticslog.NoOpAnalyticsLogger;
import component.DeferredRegistry;
import connector.AnalyticsConnector;
import deferred.DeferredProvider;
import events.EventSink;
import events.NoOpEventSink;

import java.util.ArrayList;

public final class CrashlyticsAnalytics
{
   public volatile AnalyticsEventLogger eventLogger;
   public volatile EventSink eventSink;
   /**
    * Any read or change of this list must synchronize on this instance, as the GuardedBy
    * annotation requires.
    */
   @GuardedBy("this")
   public final ArrayList pendingEvents;

   /**
    * The fields are initialised before subscribe is called, so anything the callback later reads
    * through this instance starts from non-null defaults.
    */
   public CrashlyticsAnalytics(DeferredProvider<AnalyticsConnector> deferredConnector) {
      this.eventSink = new NoOpEventSink();
      this.pendingEvents = new ArrayList();
      this.eventLogger = new NoOpAnalyticsLogger();
      // Registers a callback bound to this instance with the deferred provider
      ((DeferredRegistry)deferredConnector).subscribe(new a_2(this, 21));
   }
}
