/*
 * Turns a raw response body into the JSONObject that BodyConvertCallback passes on, so a JSON
 * array reply still arrives as an object.
 */
package com.app.noteai.ui.web;

import json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.BodyConvertCallback;

import okhttp3.ResponseBody;

import retrofit2.Response;

import callback.ResponseCallback;

import listener.ScrollListener;

public class FixedJsonCallback extends BodyConvertCallback<JSONObject> {
    /**
     * MainBrowserBridge.onResponse reads this key to tell wrapped arrays from object replies.
     */
    public static final String JSON_ARR_RESP = "jsbridge_http_resp";

    // A top-level JSON array is wrapped into an object under JSON_ARR_RESP.
    @Override
    public JSONObject convertResponseBody(Response<ResponseBody> apiResponse) {
        JSONObject jSONObject = null;
        if (apiResponse != null) {
            try {
                String str = apiResponse.body().string();
                // Only the first character decides: "[1,2]" becomes {"jsbridge_http_resp":[1,2]},
                // while plain text or leading whitespace leaves null, as does a null response.
                if (str.startsWith("{")) {
                    jSONObject = new JSONObject(str);
                } else if (str.startsWith("[")) {
                    jSONObject = new JSONObject();
                    JsonUtils.put(jSONObject, JSON_ARR_RESP, new JSONArray(str));
                }
            } catch (Throwable th) {
                th.printStackTrace();
                // Any read or parse failure, including a missing body, yields an empty object
                // rather than null.
                jSONObject = new JSONObject();
            }
        }
        return jSONObject;
    }

    public FixedJsonCallback(ResponseCallback<JSONObject> responseCallback, ScrollListener<JSONObject, JSONObject> scrollListener) {
        super(responseCallback, scrollListener);
    }
}
