package app.callback;

import app.net.error.RequestError;
import callback.ResponseCallback;

/**
 * The answer of a request split in two: onSuccess with the value when there is no error,
 * onFailure otherwise.
 */
public abstract class OnObservableCallback<T, E> implements ResponseCallback<T> {

    @Override
    public void onComplete(RequestError error, T data) {
        if (error == null) {
            onSuccess(data);
        } else {
            onFailure();
        }
    }

    public abstract void onSuccess(T value);

    public abstract void onFailure();
}
