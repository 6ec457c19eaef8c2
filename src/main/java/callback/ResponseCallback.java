package callback;

import app.net.error.RequestError;

/**
 * The one answer of a request: either the error or the data, the other one null.
 */
public interface ResponseCallback<T> {
    void onComplete(RequestError error, T data);
}
