/*
 * Contract for a source of session settings; boxed return types let a source report an unset value
 * as null.
 */
package app.sessions;

import coroutines.Continuation2;
import runtime.Unit;
import time.Duration;

public interface SessionConfigSource {
   Double getSamplingRate();

   Duration getRestartTimeout();

   Object updateSettings(Continuation2<? super Unit> continuation);

   Boolean getSessionsEnabled();
}
