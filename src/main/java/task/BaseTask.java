package task;

import app.net.error.RequestError;
import callback.ResponseCallback;

/**
 * The answer of a request split in two: onSuccess with the data when there is no error,
 * onError otherwise.
 */
public abstract class BaseTask implements ResponseCallback<Object> {

    @Override
    public void onComplete(RequestError error, Object data) {
        if (error == null) {
            onSuccess(data);
        } else {
            onError();
        }
    }

    public abstract void onSuccess(Object result);

    public void onError() {
    }
}
