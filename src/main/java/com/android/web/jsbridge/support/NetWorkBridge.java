/*
 * Lets web content run HTTP GET, DELETE, PUT and POST requests through the REST API of
 * JSHttpRepository. Each verb method checks isDetached and isUrlInValid, then reads url; PUT and
 * POST also read a params object to use as the request body. The call is then enqueued, and on
 * completion onResponse answers the JS callback with either the response JSON or an
 * err_code/err_msg object. onSocketSend instead forwards to onHandleBridge and calls fireCallback
 * at once.
 */
package com.android.web.jsbridge.support;

import android.webkit.WebView;

import app.net.error.RequestError;

import json.JsonUtils;

import com.android.m.retrofit.BaseApi;
import com.android.web.jsbridge.bridge.JsCallback;

import org.json.JSONObject;

import observer.CallbackObserver;

import handler.ResponseHandlers;

import callback.ResponseCallback;

import com.app.noteai.ui.web.JSHttpRepository;

/**
 * 网络请求场景
 */
public class NetWorkBridge extends BaseBridge {

    /**
     * Each bridge instance creates one repository, which all four verb methods reuse.
     */
    private JSHttpRepository mJSHttpRepository = new JSHttpRepository();

    public NetWorkBridge(String name, WebView webView) {
        super(name, webView);
    }

    public void onSocketSend(JSONObject params, JsCallback notifyCallback) {
        onHandleBridge("onSocketSend", params, notifyCallback);
        fireCallback(notifyCallback);
    }

    /**
     * js bridge 获取网络数据 get
     *
     * @param params : {url: string}
     */
    public void get(JSONObject params, JsCallback notifyCallback) {

        // These early returns call no callback. In this method fireCallback is reached only
        // through onResponse, after the request completes.
        if (isDetached()) {
            return;
        }

        if (isUrlInValid(params)) {
            return;
        }

        final String url = params.optString("url");

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public final void onComplete(RequestError requestError, Object data) {
                // notifyCallback is captured from the enclosing call, so the answer goes to the
                // caller that started this request.
                onResponse(notifyCallback, requestError, (JSONObject) data);
            }
        };
        mJSHttpRepository.getRestfulApi().get(url)
                .enqueue(new CallbackObserver<>(responseCallback, ResponseHandlers.DEFAULT));
    }

    /**
     * js bridge delete 数据 delete
     *
     * @param params : {url: string}
     */
    public void delete(JSONObject params, JsCallback notifyCallback) {

        if (isDetached()) {
            return;
        }

        if (isUrlInValid(params)) {
            return;
        }

        final String url = params.optString("url");

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public final void onComplete(RequestError requestError, Object data) {
                onResponse(notifyCallback, requestError, (JSONObject) data);
            }
        };
        mJSHttpRepository.getRestfulApi().delete(url)
                .enqueue(new CallbackObserver<>(responseCallback, ResponseHandlers.DEFAULT));
    }

    /**
     * js bridge put 数据 put
     *
     * @param params : {url: string, params: jsonObj}
     */
    public void put(JSONObject params, JsCallback notifyCallback) {

        if (isDetached()) {
            return;
        }

        if (isUrlInValid(params)) {
            return;
        }

        final String url = params.optString("url");
        // optJSONObject gives null when params is absent or is not an object, and that value is
        // passed straight to createRequestBody.
        final JSONObject paramsObj = params.optJSONObject("params");

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public final void onComplete(RequestError requestError, Object data) {
                onResponse(notifyCallback, requestError, (JSONObject) data);
            }
        };
        mJSHttpRepository.getRestfulApi().put(url, BaseApi.createRequestBody(paramsObj))
                .enqueue(new CallbackObserver<>(responseCallback, ResponseHandlers.DEFAULT));
    }

    /**
     * js bridge post 数据 post
     *
     * @param params : {url: string, params: jsonObj}
     */
    public void post(JSONObject params, JsCallback notifyCallback) {

        if (isDetached()) {
            return;
        }

        if (isUrlInValid(params)) {
            return;
        }

        final String url = params.optString("url");
        final JSONObject paramsObj = params.optJSONObject("params");

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public final void onComplete(RequestError requestError, Object data) {
                onResponse(notifyCallback, requestError, (JSONObject) data);
            }
        };
        mJSHttpRepository.getRestfulApi().post(url, BaseApi.createRequestBody(paramsObj))
                .enqueue(new CallbackObserver<>(responseCallback, ResponseHandlers.DEFAULT));
    }

    private void onResponse(JsCallback callback, RequestError requestError, JSONObject jsonObject) {
        final JSONObject errObj;
        // A non-null error takes priority even when data is present. For example, status 404 with
        // reason "Not Found" sends {err_code:404, err_msg:"Not Found"}.
        if (requestError != null) {
            errObj = new JSONObject();
            JsonUtils.put(errObj, "err_code", requestError.statusCode);
            JsonUtils.put(errObj, "err_msg", requestError.reason);
        } else {
            // On success the response object is passed on unchanged, with no err_code field added.
            errObj = jsonObject;
        }
        fireCallback(callback, errObj);
    }
}
