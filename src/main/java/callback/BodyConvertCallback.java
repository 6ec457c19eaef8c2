package callback;

import app.net.error.RequestError;
import listener.ScrollListener;
import net.ResultDispatcher;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that reads a 2xx body with convertResponseBody, passes it through the
 * converter and hands the result to the callback; other answers become a RequestError through
 * ResultDispatcher, a failed call a RequestError with the exception's text.
 */
public abstract class BodyConvertCallback<T> implements Callback<ResponseBody> {
    public final ResponseCallback<T> callback;
    public final ScrollListener<T, T> converter;

    public BodyConvertCallback(ResponseCallback<T> callback, ScrollListener<T, T> converter) {
        this.callback = callback;
        this.converter = converter;
    }

    public abstract T convertResponseBody(Response<ResponseBody> response);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            T body = convertResponseBody(response);
            callback.onComplete(null, converter == null ? body : converter.convert(body));
        } else {
            RequestError error = ResultDispatcher.instance.resultParser.parse(response);
            ResultDispatcher.instance.dispatch(response, error, callback);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.onComplete(new RequestError(t), null);
    }
}
