/*
 * Declares the contract for a store of download task records keyed by int id: creating a TaskInfo
 * from a DownloadTask, looking up, updating, replacing and removing entries, checking their state
 * and recording errors.
 */
package app.download2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;

import cause.ErrorCause;
import failure.DownloadException;
import task.DownloadTask;

public interface DownloadStore {
    @NonNull
    TaskInfo createTask(@NonNull DownloadTask task) throws DownloadException;

    @Nullable
    TaskInfo get(int id);

    boolean isEmpty();

    void flush();

    boolean hasTask(int id);

    boolean isCompleted(int id);

    boolean isRunning(int id);

    @Nullable
    void clearAll();

    boolean updateTask(@NonNull TaskInfo info) throws DownloadException;

    void remove(int id);

    void onTaskError(int id, @NonNull ErrorCause cause, @Nullable IOException exception);

    int findId(@NonNull DownloadTask task);

    @Nullable
    TaskInfo replaceTask(@NonNull DownloadTask task, @NonNull TaskInfo info);

    /**
     * Records the length for one block of the given task; the declared IOException lets saving
     * fail back to the caller.
     */
    void saveProgress(@NonNull TaskInfo info, int blockIndex, long length) throws IOException;

    @Nullable
    String lookupUrl(String str);
}
