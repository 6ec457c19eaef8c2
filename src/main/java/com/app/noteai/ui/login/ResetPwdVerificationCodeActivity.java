/*
 * First step of a password reset. The user types an e-mail, and the send button turns on only for
 * a valid address. A code-sent callback from VerificationCodePresenter then opens
 * ResetPasswordActivity with that e-mail and autoCountDown set. This screen stays in the back
 * stack after that and, like the next one, closes when a PasswordResetEvent is posted on the
 * default EventBus.
 */
package com.app.noteai.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.binding.InputRowBinding;
import app.binding.TitleBarBinding;
import app.click.ActionClickListener2;
import app.click.ClickDispatcher;
import app.common.CommonUtils;
import ui.statusbar.StatusBarUtils;
import app.common.ToastUtils;

import com.google.android.app.BaseLoadingActivity;
import com.votars.transcribe.R;

import de.greenrobot.event.EventBus;
import event.PasswordResetEvent;
import watcher.SimpleTextWatcher;

public class ResetPwdVerificationCodeActivity extends BaseLoadingActivity implements VerificationCodePresenter.VerificationCodeView {
    public InputRowBinding binding;
    public final VerificationCodePresenter verificationPresenter = new VerificationCodePresenter();
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initWidgets() {
        // Registering here is paired with unregistering in onDestroy.
        EventBus.getDefault().register(this);

        // Bind the layout's views; a missing view fails with its resource name
        View rootView = findViewById(R.id.root_view);
        // missingId tracks the view being looked up, so the exception below names the first one
        // that is absent.
        int missingId = R.id.email_edit;
        EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.email_edit);
        if (etInput != null) {
            missingId = R.id.get_vcode_btn;
            Button btnSend = (Button) ViewBindings.findChildViewById(rootView, R.id.get_vcode_btn);
            if (btnSend != null) {
                LinearLayout layoutFooter = (LinearLayout) rootView;
                missingId = R.id.title_layout;
                View titleView = ViewBindings.findChildViewById(rootView, R.id.title_layout);
                if (titleView != null) {
                    TitleBarBinding header = TitleBarBinding.bind(titleView);
                    // The root LinearLayout is passed in two slots, and layoutFooter is that root,
                    // so a tap on the root outside the inputs hides the keyboard.
                    binding = new InputRowBinding(layoutFooter, etInput, btnSend, layoutFooter, header);
                    header.backButton.setOnClickListener(new ActionClickListener2(this, 8));

                    binding.etInput.addTextChangedListener(textWatcher);
                    verificationPresenter.attach(this, this);

                    binding.btnSend.setOnClickListener(new ClickDispatcher(this, 12));

                    binding.layoutFooter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view2) {
                            CommonUtils.hideKeyboard(ResetPwdVerificationCodeActivity.this, binding.etInput);
                        }
                    });
                    return;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public final void afterTextChanged(Editable s) {
            String email = binding.etInput.getText().toString().trim();
            boolean emailValid = CommonUtils.isValidEmail(email);
            binding.btnSend.setEnabled(emailValid);
        }
    };

    @Override
    public final void onCodeSent(String email) {
        // Confirms through the error-toast helper, then passes the address that was sent on to the
        // next screen.
        ToastUtils.showErrorToast(this, R.string.send_success);

        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("email", email);
        // Tells ResetPasswordActivity to start its resend countdown at once, because a code has
        // just been sent.
        intent.putExtra("autoCountDown", true);
        startActivity(intent);
    }

    @Override
    public final int getContentLayout() {
        return R.layout.login_forgot_pwd_send_vcode;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any PasswordResetEvent posted while this activity is registered closes this screen too.
     */
    public void onEventMainThread(final PasswordResetEvent passwordResetEvent) {
        finish();
    }

    @Override
    public final void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.apply(this);
    }
}
