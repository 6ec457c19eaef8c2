/*
 * One click listener class serving two controls on the reset-password screen, chosen by the action
 * number: 0 closes the activity, and any other value hides the soft keyboard.
 */
package app.listeners;

import android.view.View;

import com.app.noteai.ui.login.ResetPasswordActivity;

import app.common.CommonUtils;

/** 重置密码点击 */
public final class ResetPasswordClickListener implements View.OnClickListener {

    public final ResetPasswordActivity activity;
    public final int action; // 0=finish, else hideKeyboard

    public ResetPasswordClickListener(ResetPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                {
                    int i = ResetPasswordActivity.DEFAULT_VALUE;
                    activity.finish();
                    break;
                }
            default:
                {
                    // activity.binding is read at click time, so it must already be set or this
                    // call throws.
                    CommonUtils.hideKeyboard(activity, activity.binding.container);
                    break;
                }
        }
    }
}
