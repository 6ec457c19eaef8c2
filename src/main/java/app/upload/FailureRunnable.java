/*
 * Reports a failed upload to the caller's listener on the main thread, where
 * UploadCallback.onFailure posts it.
 */
package app.upload;

import app.net.error.RequestError;

import java.io.IOException;

import callback.ResponseCallback;

public final class FailureRunnable implements Runnable {
    public final UploadCallback callback;
    public final IOException error;

    public FailureRunnable(UploadCallback callback, IOException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        ResponseCallback l = callback.listener;
        // With no listener the failure is dropped after being logged.
        if (l != null) {
            // The error code is always -1 and the message is the exception's toString; data is
            // null.
            l.onComplete(new RequestError(-1, error.toString()), null);
        }
    }
}
