/*
 * Clickable text span that opens ResetPwdVerificationCodeActivity from the given LoginActivity
 * when tapped, and draws its text underlined in gray.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.noteai.ui.login.LoginActivity;
import com.app.noteai.ui.login.ResetPwdVerificationCodeActivity;

/** 忘记密码 点击 */
public final class ForgotPasswordSpan extends ClickableSpan {

    public final LoginActivity loginActivity;

    public ForgotPasswordSpan(LoginActivity loginActivity) {
        super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The intent gets the application context only to name the target class; it is started
        // through the activity itself, so the new screen opens in the login activity's task
        // without a new-task flag.
        Context context = loginActivity.getApplicationContext();
        loginActivity.startActivity(new Intent(context, ResetPwdVerificationCodeActivity.class));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The base call applies the link color and underline; the two calls below must come after
        // it to override them.
        super.updateDrawState(ds);
        ds.setUnderlineText(true); // 设置下划线
        ds.setColor(Color.GRAY); // 设置文本颜色
    }
}
