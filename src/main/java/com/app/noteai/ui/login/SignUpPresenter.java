/*
 * Presenter for the sign-up screen, holding its SignUpApi; its view needs only the PageView calls.
 */
package com.app.noteai.ui.login;

import app.list.PageView;
import com.simple.mvp.MvpPresenter;

public final class SignUpPresenter extends MvpPresenter<SignUpPresenter.SignUpView> {
    public final SignUpApi api = new SignUpApi();
    public interface SignUpView extends PageView {}
}
