/*
 * Reads session settings from the application's manifest meta-data once, in the constructor, and
 * answers every getter from that one Bundle. Each getter returns null when its key is absent, so a
 * caller can tell an unset value from false or zero. updateSettings does nothing and returns Unit,
 * since the Bundle is never read again.
 */
package app.sessions;

import android.content.Context;
import android.os.Bundle;

import coroutines.Continuation2;
import runtime.Unit;
import time.Duration;
import time.TimeUnit2;
import util.AppUtils;

public final class ManifestSessionConfig implements SessionConfigSource {
   public final Bundle metaData;

   public ManifestSessionConfig(Context context) {
      try {
         // 128 is PackageManager.GET_META_DATA; without that flag the metaData field comes back
         // null.
         Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
         if (bundle == null) {
            // An app with no meta-data gets Bundle.EMPTY, so the getters can call containsKey
            // without a null check.
            bundle = Bundle.EMPTY;
         }

         this.metaData = bundle;
      } catch (Throwable thrown) {
         // A checked NameNotFoundException passes through sneakyThrow unchanged, so the
         // constructor needs no throws clause.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Double getSamplingRate() {
      // getDouble yields 0.0 rather than throwing when the stored value is not a double, so a rate
      // written as a whole number reads as 0.0.
      Double sr = this.metaData.containsKey("firebase_sessions_sampling_rate") ? Double.valueOf(this.metaData.getDouble("firebase_sessions_sampling_rate")) : null;
      return sr;
   }

   @Override
   public final Duration getRestartTimeout() {
      Object result = null;
      Bundle bundle = this.metaData;
      boolean hasTimeout = bundle.containsKey("firebase_sessions_sessions_restart_timeout");
      if (hasTimeout) {
         // A value that is not an int reads as 0, and that 0 is what gets converted.
         int seconds = this.metaData.getInt("firebase_sessions_sessions_restart_timeout");
         long duration = AppUtils.toDuration(seconds, TimeUnit2.SECONDS);
         result = new Duration(duration);
      }

      return (Duration)result;
   }

   @Override
   public final Object updateSettings(Continuation2<? super Unit> continuation) {
      return Unit.INSTANCE;
   }

   @Override
   public final Boolean getSessionsEnabled() {
      Boolean bl = null;
      if (this.metaData.containsKey("firebase_sessions_enabled")) {
         // A non-boolean value reads as false instead of throwing.
         boolean enabled = this.metaData.getBoolean("firebase_sessions_enabled");
         bl = enabled;
      }

      return (Boolean)bl;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
