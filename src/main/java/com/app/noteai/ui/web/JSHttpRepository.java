/*
 * Sends the bridge's HTTP verbs through the RestfulApi service from BaseApi, built on a fixed base
 * URL; every response passes through FixedJsonCallback before it reaches the given
 * ResponseCallback.
 */
package com.app.noteai.ui.web;

import com.android.m.retrofit.BaseApi;

import app.common.CommonUtils;

import bridgeapi.RestfulApi;

import callback.ResponseCallback;

import org.json.JSONObject;

public class JSHttpRepository extends BaseApi<RestfulApi> {
    public JSHttpRepository() {
        super("http://jsbridge.com");
    }

    public void get(String str, ResponseCallback<JSONObject> responseCallback) {
        getRestfulApi().get(str).enqueue(new FixedJsonCallback(responseCallback, CommonUtils.tertiary));
    }

    public void post(String str, JSONObject jSONObject, ResponseCallback<JSONObject> responseCallback) {
        // post and put turn the JSON into a request body with BaseApi.createRequestBody; get and
        // delete send only the URL.
        getRestfulApi().post(str, BaseApi.createRequestBody(jSONObject)).enqueue(new FixedJsonCallback(responseCallback, CommonUtils.tertiary));
    }

    public void put(String str, JSONObject jSONObject, ResponseCallback<JSONObject> responseCallback) {
        getRestfulApi().put(str, BaseApi.createRequestBody(jSONObject)).enqueue(new FixedJsonCallback(responseCallback, CommonUtils.tertiary));
    }

    public void delete(String str, ResponseCallback<JSONObject> responseCallback) {
        getRestfulApi().delete(str).enqueue(new FixedJsonCallback(responseCallback, CommonUtils.tertiary));
    }
}
