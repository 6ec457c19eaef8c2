/*
 * Runs after a settings fetch. It logs the task's exception as an error when task.l() is false and
 * returns null in every case.
 */
package app.analytics3;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class SettingsFetchContinuation implements Continuation<Void, Object> {
    @Override
    public final Object then(@NonNull Task<Void> task) {
        if (!task.l()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
            return null;
        }
        return null;
    }
}
