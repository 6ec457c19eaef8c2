/*
 * A compound view that pairs a verification-code input with a send-code button. startCountdown
 * disables the button and shows the remaining seconds once per second. When the countdown ends,
 * the button shows the send-code label again and is re-enabled. setEnable only acts while the
 * button shows that label, so it cannot re-enable the button during a countdown. Detaching the
 * view cancels any running timer.
 */
package com.app.noteai.ui.login.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import utils.AppUtils;

import com.votars.transcribe.R;

public class VerificationCodeEditText extends FrameLayout {
    public TextView sendCodeButton;
    public EditText codeInput;
    /** The code field, under the name the screens use. */
    public EditText editText;
    public CodeCountdownTimer countdownTimer;
    /**
     * Countdown length in milliseconds, 60 seconds by default. startCountdown reads it when it
     * builds a timer, so a change only applies to the next countdown.
     */
    public int countdownMillis = 60 * 1000;

    public VerificationCodeEditText(Context context) {
        super(context);
        initViews(context);
    }

    public VerificationCodeEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VerificationCodeEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // attachToRoot is true, so the inflated children are added to this FrameLayout, and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_verification_code_edit_text, this, true);
        codeInput = findViewById(R.id.editText_verification_code);
        editText = codeInput;
        sendCodeButton = findViewById(R.id.get_vcode_btn);
    }

    public final void startCountdown() {
        // Cancels any earlier timer; otherwise two timers would both rewrite the button label.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        sendCodeButton.setEnabled(false);
        countdownTimer = new CodeCountdownTimer(countdownMillis, 1000) {
            @Override
            public void onFinish() {
                sendCodeButton.setText(R.string.send_code);
                sendCodeButton.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time, so 59,400 ms left shows as 59.
                sendCodeButton.setText(getContext().getString(R.string.seconds_countdown, millisUntilFinished / 1000));
            }
        };
        countdownTimer.start();
    }

    public String getCode() {
        return codeInput.getText().toString().trim();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so its callbacks no longer update a detached button.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
    }

    public void setEnable(boolean enable) {
        // During a countdown the label holds the seconds text, so this check fails and the enable
        // request is ignored.
        if (sendCodeButton.getText().toString().equals(AppUtils.getAppContext().getString(R.string.send_code))) {
            sendCodeButton.setEnabled(enable);
        }
    }

    /**
     * 设置验证码倒计时时长，单位：秒
     *
     * @param seconds 秒数
     */
    public void setCountdownSeconds(int seconds) {
        // Negative input becomes 0; for example, 30 seconds gives 30,000 ms.
        countdownMillis = Math.max(0, seconds * 1000);
    }

    public void setSentCodeClickListener(OnClickListener l) {
        sendCodeButton.setOnClickListener(l);
    }

    /**
     * Its callbacks are empty; startCountdown overrides both in an anonymous subclass.
     */
    private class CodeCountdownTimer extends CountDownTimer {

        /**
         * CountDownTimer
         *
         * @param millisInFuture    The number of millis in the future from the call to start() until the countdown is done and onFinish() is called.
         * @param countDownInterval The interval along the way to receive onTick(long) callbacks.
         */
        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

        }
    }
}
