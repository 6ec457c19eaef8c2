/*
 * Reports request results: dispatch first gives the callback the error with null data, then passes
 * the response and error to every registered ResultListener. resultParser turns an error response
 * into a RequestError, reading the JSON fields err_code and err_msg and falling back to the HTTP
 * status and raw body text.
 */
package net;

import java.util.HashSet;

import org.json.JSONObject;

import app.net.error.RequestError;

import okhttp3.ResponseBody;

import retrofit2.Response;

import callback.ResponseCallback;

/**
 * 接口请求结果回调。
 */
public final class ResultDispatcher {

    /**
     * Shared singleton; its listener set and parser are process-wide.
     */
    public static final ResultDispatcher instance = new ResultDispatcher();

    /**
     * A HashSet drops duplicate listeners and has no set order. Adding or removing during dispatch
     * throws ConcurrentModificationException.
     */
    public final HashSet<ResultListener> resultListeners;
    public ResultParser resultParser;

    /**
     * params is passed through unchanged and may be null; the callback always receives null data.
     */
    public final <D> void dispatch(Response<?> response, RequestError params, ResponseCallback<D> callback) {
        if (callback != null) {
            callback.onComplete(params, null);
        }
        for (ResultListener l : resultListeners) {
            l.onResult(response, params);
        }
    }

    public interface ResultListener {
        void onResult(Response<?> response, RequestError params);
    }

    public interface ResultParser {
        RequestError parse(Response<?> response);
    }

    /**
     * Json结果解析器
     */
    public static final class JsonResultParser implements ResultParser {
        @Override
        public final RequestError parse(Response<?> response) {
            RequestError params = null;
            String text = null;
            try {
                ResponseBody body = response.errorBody();
                // The text is kept so the fallback below can reuse it, since the error body can
                // only be read once.
                text = body == null ? "" : body.string();
                JSONObject jsonObject = new JSONObject(text);
                // Missing fields give 0 and "". For example, {"err_code":401,"err_msg":"x"} gives
                // RequestError(401, "x").
                int errCode = jsonObject.optInt("err_code");
                String errMsg = jsonObject.optString("err_msg");
                params = new RequestError(errCode, errMsg);
                return params;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Reached when the text is not JSON or could not be read. For example, status 500 with
            // body "oops" gives RequestError(500, "oops").
            try {
                ResponseBody body = response.errorBody();
                int errCode = response.raw().code();
                // If the first read threw before text was set, the body is read again here.
                String errMsg = text != null ? text : (body == null ? "" : body.string());
                params = new RequestError(errCode, errMsg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Null only when both attempts threw.
            return params;
        }
    }

    public ResultDispatcher() {
        resultListeners = new HashSet<>();
        resultParser = new JsonResultParser();
    }
}
