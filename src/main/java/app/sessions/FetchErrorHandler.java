/*
 * A two-argument suspend lambda: invoke builds a fresh copy bound to its first argument through
 * create, then runs invokeSuspend on that copy right away. invokeSuspend passes the resumed result
 * to throwOnFailure and then writes the stored string to the error log under the
 * SessionConfigFetcher tag, returning Unit.
 */
package app.sessions;

import android.util.Log;

import app.svga.CollectionUtils;
import coroutines.Continuation2;
import coroutines.internal.CoroutineDebugInfo;
import coroutines.internal.SuspendLambdaBase;
import functions.FoldOperation;
import runtime.Unit;

// Logs a failed remote settings fetch.
@CoroutineDebugInfo(
   c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2",
   f = "RemoteSettings.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FetchErrorHandler extends SuspendLambdaBase implements FoldOperation {
   // Holds the message string set by create; invokeSuspend casts it back to String.
   public Object payload;

   public FetchErrorHandler(Continuation2<? super FetchErrorHandler> continuation) {
      super(2, (Continuation2) continuation);
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> continuation) {
      // A new instance on each call keeps payload from being shared between invocations, and the
      // receiver itself is never changed.
      FetchErrorHandler handler = new FetchErrorHandler((Continuation2) continuation);
      handler.payload = value;
      return (Continuation2<Unit>) (Continuation2) handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CollectionUtils.throwOnFailure(result);
      String message = (String) this.payload;
      // String concatenation turns a null payload into the text null rather than throwing.
      Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + message);
      Unit value = Unit.INSTANCE;
      return value;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // first has to be a String or the cast throws ClassCastException before anything is logged.
      return ((FetchErrorHandler) (Object) this.create((String) first, (Continuation2) second)).invokeSuspend(Unit.INSTANCE);
   }
}
