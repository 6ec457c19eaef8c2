package observer;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.error.RequestError;
import callback.ResponseCallback;
import net.ResultDispatcher;
import okhttp3.ResponseBody;
import parser.Parser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a raw body: a 2xx body is read as JSON (object, array, or null when
 * empty), handed to the parser, and the parsed value goes to the callback. Any other status goes
 * through ResultDispatcher, which builds the RequestError and tells its listeners; a failed call
 * gives a RequestError with the exception's text.
 */
public class CallbackObserver<T> implements Callback<ResponseBody> {
    public final ResponseCallback<T> callback;
    public final Parser parser;

    public CallbackObserver(ResponseCallback<T> callback, Parser parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResultDispatcher dispatcher = ResultDispatcher.instance;
            RequestError error = dispatcher.resultParser.parse(response);
            if (error == null) {
                error = new RequestError(response.code(), response.message());
            }
            dispatcher.dispatch(response, error, callback);
            return;
        }
        Object json;
        Object parsed;
        try {
            ResponseBody body = response.body();
            json = toJson(body == null ? "" : body.string());
            parsed = parser == null ? json : parser.parse(json);
        } catch (Throwable e) {
            deliver(new RequestError(e), null);
            return;
        }
        onRequestSuccess(response, json, parsed);
    }

    /**
     * Called with the raw JSON and the parsed value of a 2xx answer; subclasses may store the
     * JSON before the parsed value is delivered.
     */
    @SuppressWarnings("unchecked")
    public void onRequestSuccess(Response<ResponseBody> response, Object data, Object parsed) {
        deliver(null, (T) parsed);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        deliver(new RequestError(t), null);
    }

    private void deliver(RequestError error, T data) {
        if (callback != null) {
            callback.onComplete(error, data);
        }
    }

    /** "{...}" gives a JSONObject, "[...]" a JSONArray, an empty body null, other text itself. */
    public static Object toJson(String text) throws Exception {
        String s = text.trim();
        if (s.isEmpty()) return null;
        if (s.startsWith("{")) return new JSONObject(s);
        if (s.startsWith("[")) return new JSONArray(s);
        return s;
    }
}
