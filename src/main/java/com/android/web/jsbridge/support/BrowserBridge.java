/*
 * Handles navigation and app-action requests that come from web content. Most methods follow one
 * pattern: return if a required id is empty, return if isActivityDetach() is true, hand the action
 * name, params and callback to onHandleBridge, then call fireCallback. openPage works differently.
 * It starts an Activity itself, chosen by class name from the page field, and copies every params
 * field into the Intent extras as strings through jsonToBundle.
 */
package com.android.web.jsbridge.support;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.android.web.jsbridge.bridge.JsCallback;

import java.util.Iterator;

import org.json.JSONObject;

public class BrowserBridge extends NetWorkBridge {

    public BrowserBridge(String name, WebView webView) {
        super(name, webView);
    }


    /**
     * 打开 [feed] 详情页
     *
     * @param params   : {feedId}
     */
    public void openFeed(JSONObject params, JsCallback notifyCallback) {

        // An empty or missing feedId ends the call before onHandleBridge or fireCallback runs; the
        // other id checks in this class do the same.
        if (TextUtils.isEmpty(getString(params, "feedId"))) {
            return;
        }

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("openFeed", params, notifyCallback);
        fireCallback(notifyCallback);
    }

    /**
     * 打开 [tag] 详情页
     *
     * @param params   : {tagId}
     */
    public void openTagDetail(JSONObject params, JsCallback notifyCallback) {

        if (TextUtils.isEmpty(getString(params, "tagId"))) {
            return;
        }

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("openTagDetail", params, notifyCallback);
        fireCallback(notifyCallback);
    }

    /**
     * 打开 [family] 页
     */
    public void openFamilyPage(JSONObject params, JsCallback notifyCallback) {

        if (isActivityDetach()) {
            return;
        }

        // Here only onHandleBridge receives notifyCallback and no fireCallback follows.
        // getRoomInfo, getUserInfo, base64ToLocal, mediaToLocal and playSvga do the same.
        onHandleBridge("openFamilyPage", params, notifyCallback);
    }

    /**
     * 打开 [tab]页
     */
    public void openTab(JSONObject params, JsCallback notifyCallback) {

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("openTab", params, notifyCallback);
        fireCallback(notifyCallback);
    }

    /**
     * 打开 [profile] 详情页
     *
     * @param params   : {userId}
     */
    public void openProfile(JSONObject params, JsCallback notifyCallback) {

        if (TextUtils.isEmpty(getString(params, "userId"))) {
            return;
        }

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("openProfile", params, notifyCallback);
        fireCallback(notifyCallback);
    }

    /**
     * 获取房间信息
     */
    public void getRoomInfo(JSONObject params, JsCallback notifyCallback) {

        onHandleBridge("getRoomInfo", params, notifyCallback);
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(JSONObject params, JsCallback notifyCallback) {
        onHandleBridge("getUserInfo", params, notifyCallback);
    }

    public void clickPostPhoto(JSONObject params, JsCallback notifyCallback) {

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("clickPostPhoto", params, notifyCallback);
        fireCallback(notifyCallback);
    }


    public void clickPostImage(JSONObject params, JsCallback notifyCallback) {

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("clickPostImage", params, notifyCallback);
        fireCallback(notifyCallback);
    }

    public void openDeepLink(JSONObject params, JsCallback notifyCallback) {

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("openDeepLink", params, notifyCallback);
        fireCallback(notifyCallback);
    }

    public void clickPostAudio(JSONObject params, JsCallback notifyCallback) {

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("clickPostAudio", params, notifyCallback);
        fireCallback(notifyCallback);
    }


    /**
     * Unlike the other click handlers, this one has no isActivityDetach check.
     */
    public void clickPostBtn(JSONObject params, JsCallback notifyCallback) {

        onHandleBridge("clickPostBtn", params, notifyCallback);
        fireCallback(notifyCallback);
    }


    public void enterChatRoom(JSONObject params, JsCallback notifyCallback) {

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("enterChatRoom", params, notifyCallback);
        fireCallback(notifyCallback);
    }

    /**
     * 打开指定页
     *
     * @param params   : {page: Activity 类名}，所有字段作为 extras 传入
     */
    public void openPage(JSONObject params, JsCallback notifyCallback) {

        // Both isDetached and isActivityDetach are checked before mActivityRef is used below.
        if (isDetached()) {
            return;
        }

        if (isActivityDetach()) {
            return;
        }

        String page = getString(params, "page");
        // A missing page still goes through fireCallback before returning, unlike the id checks
        // elsewhere in this class.
        if (TextUtils.isEmpty(page)) {
            fireCallback(notifyCallback);
            Log.e("", "### openPage : page param is null !");
            return;
        }

        try {
            Log.e("", "### open page : " + page);
            // page must be a fully qualified class name. If it is not, Class.forName throws
            // ClassNotFoundException, which the catch below handles.
            Intent i = new Intent(getContext(), Class.forName(page));
            // jsonToBundle takes every field, so the page key itself also ends up in the extras.
            Bundle bundle = jsonToBundle(params);
            i.putExtras(bundle);
            mActivityRef.get().startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block makes fireCallback run exactly once, whether the launch succeeded
            // or threw, so a bad class name still reaches the callback.
            fireCallback(notifyCallback);
        }
    }

    /**
     * 打开评论
     *
     * @param params   : {feedId}
     */
    public void openComment(JSONObject params, JsCallback notifyCallback) {

        if (TextUtils.isEmpty(getString(params, "feedId"))) {
            return;
        }

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("openComment", params, notifyCallback);
        fireCallback(notifyCallback);
    }

    public void base64ToLocal(JSONObject params, JsCallback notifyCallback) {
        onHandleBridge("base64ToLocal", params, notifyCallback);
    }

    public void mediaToLocal(JSONObject params, JsCallback notifyCallback) {
        onHandleBridge("mediaToLocal", params, notifyCallback);
    }


    /**
     * 播放 svga 动效
     */
    public void playSvga(JSONObject params, JsCallback notifyCallback) {

        if (isActivityDetach()) {
            return;
        }

        onHandleBridge("playSvga", params, notifyCallback);
    }

    private static Bundle jsonToBundle(JSONObject object) {
        Bundle bundle = new Bundle();
        // Every value becomes a String through toString, so types are lost. For example
        // {page:"a.B", id:5, o:{x:1}} gives the extras page="a.B", id="5", o="{\"x\":1}". An
        // explicit JSON null comes back from opt as JSONObject.NULL, which becomes "null".
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = object.opt(key);
            bundle.putString(key, value.toString());
        }
        return bundle;
    }
}
