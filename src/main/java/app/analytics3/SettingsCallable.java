/*
 * Starts a settings task on the Crashlytics core's executor, but only when the enabled flag is
 * set. The task is wrapped with that executor and a fresh completion source in a DispatchRunnable.
 */
package app.analytics3;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import core.CrashlyticsCore;
import core.SettingsTask;
import core.TaskExecutors;
import dispatch.DispatchRunnable;
import settings.SettingsProvider;

/**
 * Every field is final and set once in the constructor, so each instance always behaves the same
 * way.
 */
public final class SettingsCallable implements Callable
{
    public final boolean enabled;

    public final CrashlyticsCore crashlyticsCore;

    public final SettingsProvider settings;

    public SettingsCallable(boolean enabled, CrashlyticsCore crashlyticsCore, SettingsProvider settings) {
        this.enabled = enabled;
        this.crashlyticsCore = crashlyticsCore;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        // When disabled, call does nothing and returns at once.
        if (this.enabled) {
            SettingsTask settingsTask = new SettingsTask(crashlyticsCore, this.settings);
            ExecutorService executorService = TaskExecutors.executorService;
            // The completion source stays local and call always returns null, so the caller gets
            // no handle to wait on the task.
            TaskCompletionSource source = new TaskCompletionSource<>();
            Executor executor = crashlyticsCore.executor;
            // Runs the settings task on the core's executor
            executor.execute(new DispatchRunnable(settingsTask, executor, source, 3));
        }
        return null;
    }
}
