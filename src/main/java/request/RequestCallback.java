package request;

import app.svga.CollectionUtils;

/**
 * A request's answer split into success (with the parsed data) and failure.
 */
public abstract class RequestCallback extends CollectionUtils<Object> {

    @Override
    public abstract void onSuccess(Object response);

    @Override
    public abstract void onFailure();
}
