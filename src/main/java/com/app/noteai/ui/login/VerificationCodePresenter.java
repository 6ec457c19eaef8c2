/*
 * Sends e-mail verification-code requests for the sign-up and password-reset screens and reports
 * back through their shared VerificationCodeView. Loading starts before the call; onCodeSent then
 * onLoadEnd follow success, and only onLoadEnd follows failure.
 */
package com.app.noteai.ui.login;

import app.list.PageView;
import app.payment2.ResponseParser;
import app.svga.CollectionUtils;
import json.JsonUtils;
import com.simple.mvp.MvpPresenter;
import observer.CallbackObserver;

import org.json.JSONObject;

public final class VerificationCodePresenter extends MvpPresenter<VerificationCodePresenter.VerificationCodeView> {
    public final VerificationCodeApi api = new VerificationCodeApi();

    public final void sendCode(final String email, final String action) {
        VerificationCodePresenter.this.getView().onLoadStart();

        JSONObject json = new JSONObject();
        JsonUtils.put(json, "source", "email");
        JsonUtils.put(json, "source_id", email);
        JsonUtils.put(json, "action", action);

        this.api.getRestfulApi().requestVerificationCode(this.api.createRequestBody(json)).enqueue(new CallbackObserver<>(new CollectionUtils() {
            @Override
            public final void onSuccess(final Object o) {
                // onCodeSent runs before loading ends and receives the e-mail captured from this
                // call, not one read from the view.
                VerificationCodePresenter.this.getView().onCodeSent(email);
                VerificationCodePresenter.this.getView().onLoadEnd();
            }

            @Override
            public final void onFailure() {
                VerificationCodePresenter.this.getView().onLoadEnd();
            }
        }, new ResponseParser(2)));
    }

    /**
     * Same request as sendCode under another name.
     */
    public final void sendVerificationCode(final String email, final String action) {
        sendCode(email, action);
    }

    public interface VerificationCodeView extends PageView {
        void onCodeSent(String email);
    }
}
