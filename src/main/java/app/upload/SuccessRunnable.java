/*
 * Turns a finished upload response into a listener result on the main thread.
 * UploadCallback.onResponse posts it after reading the body on the network thread, so the body
 * arrives here as a String.
 */
package app.upload;

import android.text.TextUtils;

import app.media3.ParagraphImageRequest;

import app.net.error.RequestError;

import okhttp3.Response;

import callback.ResponseCallback;

import json.JsonUtils;

public final class SuccessRunnable implements Runnable {
    public final UploadCallback callback;
    public final String body;
    public final Response response;

    public SuccessRunnable(UploadCallback callback, String body, Response response) {
        this.callback = callback;
        this.body = body;
        this.response = response;
    }

    @Override
    public final void run() {
        UploadCallback imageRequest = callback;
        ResponseCallback listener = imageRequest.listener;
        if (listener != null) {
            boolean isOK;

            // Only status 200 counts as success; any other code, including other 2xx codes, takes
            // the failure path below.
            if (response.code() == 200) {
                // The cast holds because UploadCallback's constructor only accepts a
                // ParagraphImageRequest as its client.
                ParagraphImageRequest uploadImageRequest = (ParagraphImageRequest) imageRequest.client;
                isOK = true;
                uploadImageRequest.getClass();
            } else {
                ParagraphImageRequest uploadImageRequest = (ParagraphImageRequest) imageRequest.client;
                isOK = false;
                uploadImageRequest.getClass();
            }

            // A 200 with an empty or null body is still reported as a failure.
            if (isOK && !TextUtils.isEmpty(body)) {
                // optString yields an empty string when "file_name" is absent, so a 200 body
                // without it gives an UploadResult whose url is empty.
                String fileName = JsonUtils.toJson(body).optString("file_name");
                UploadResult uploadResult = new UploadResult(fileName);
                listener.onComplete(null, uploadResult);
            } else {
                // The HTTP status is not carried over: every failure here has code -1 and an empty
                // message.
                listener.onComplete(new RequestError(-1, ""), null);
            }
        }
    }
}
