package com.app.noteai.ui.web;

import com.android.network.retrofit.BaseRepository;

import app.common.CommonUtils;

import bridgeapi.RestfulApi;

import responses.ResponseCallback;

import org.json.JSONObject;

public class JSHttpRepository extends BaseRepository<RestfulApi> {
    public JSHttpRepository() {
        // Fixed base URL for the client; each call passes the page-supplied url as str.
        super("http://jsbridge.com");
    }

    /**
     * All four verbs reply through FixedJsonCallback, so array bodies arrive wrapped under
     * JSON_ARR_RESP.
     */
    public void get(String str, ResponseCallback<JSONObject> responseCallback) {
        ((RestfulApi) getRestfulApi()).get(str).enqueue(new FixedJsonCallback(responseCallback, CommonUtils.tertiary));
    }

    public void post(String str, JSONObject jSONObject, ResponseCallback<JSONObject> responseCallback) {
        ((RestfulApi) getRestfulApi()).post(str, BaseRepository.createRequestBody(jSONObject)).enqueue(new FixedJsonCallback(responseCallback, CommonUtils.tertiary));
    }

    public void put(String str, JSONObject jSONObject, ResponseCallback<JSONObject> responseCallback) {
        ((RestfulApi) getRestfulApi()).put(str, BaseRepository.createRequestBody(jSONObject)).enqueue(new FixedJsonCallback(responseCallback, CommonUtils.tertiary));
    }

    public void delete(String str, ResponseCallback<JSONObject> responseCallback) {
        ((RestfulApi) getRestfulApi()).delete(str).enqueue(new FixedJsonCallback(responseCallback, CommonUtils.tertiary));
    }
}
