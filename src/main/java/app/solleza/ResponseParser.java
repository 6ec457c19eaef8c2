package app.solleza;

import org.json.JSONObject;

import app.net.error.RequestError;
import net.ResultDispatcher;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads a failed answer of the API: the body {"code": int, "msg": text} gives that code and
 * message; any other body gives the HTTP status and the body text.
 */
public final class ResponseParser implements ResultDispatcher.ResultParser {
    @Override
    public RequestError parse(Response<?> response) {
        String text = "";
        try {
            ResponseBody body = response.errorBody();
            text = body == null ? "" : body.string();
            JSONObject json = new JSONObject(text);
            if (json.has("code") || json.has("msg")) {
                return new RequestError(json.optInt("code", response.code()), json.optString("msg"));
            }
        } catch (Exception notJson) {
            // not a JSON error body: the status and the text below
        }
        return new RequestError(response.code(), text.isEmpty() ? response.message() : text);
    }
}
