/*
 * Receives OkHttp results for an image upload on OkHttp's worker thread and hands them to the
 * main-thread Handler as SuccessRunnable or FailureRunnable, which call the listener. The body is
 * read here because reading it is blocking I/O.
 */
package app.upload;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;

import app.media3.ParagraphImageCallback;
import app.media3.ParagraphImageRequest;

import okhttp3.Callback;
import okhttp3.Response;

import callback.ResponseCallback;

import okhttp3.Call;

public final class UploadCallback implements Callback {
    public final UploadHttpClient client;
    public final ResponseCallback listener;

    public UploadCallback(ParagraphImageRequest client, ParagraphImageCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory and consumes it, so it can only be read once;
        // the text is passed on rather than the body.
        String body = response.body().string();
        // Logs the full response body at error level on every response.
        Log.e("", "### OK_HTTP_CLIENT onResponse : " + body);
        Handler handler = UploadHttpClient.mainHandler;
        // Nothing pending is dropped, so results queued by other uploads on the shared main
        // handler are still delivered.
        handler.post(new SuccessRunnable(this, body, response));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.e("", "### OK_HTTP_CLIENT onFailure : " + e);
        // Network errors, timeouts and cancellations all arrive here, not in onResponse.
        UploadHttpClient.mainHandler.post(new FailureRunnable(this, e));
    }
}
