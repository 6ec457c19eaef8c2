/*
 * Second step of a password reset. It receives the e-mail and an autoCountDown flag from the
 * intent, shows where the code was sent, and takes the code plus the pwd and pwd_confirm fields.
 * The submit button stays disabled until textWatcher finds a code and both password fields pass
 * CommonUtils.isStrongPassword. A code-sent callback from VerificationCodePresenter restarts the
 * resend countdown, and a PasswordResetEvent on the default EventBus closes the screen.
 */
package com.app.noteai.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.binding.PasswordEditBinding;
import app.binding.TitleBarBinding;
import app.binding.VerificationCodeBinding;
import app.click.ActionClickListener2;
import app.click.ClickDispatcher;
import app.common.CommonUtils;
import app.common.ToastUtils;
import app.listeners.PasswordFieldHolder;
import app.listeners.ResetPasswordClickListener;
import app.listeners.ResetPasswordPresenter;
import ui.statusbar.StatusBarUtils;

import com.app.noteai.ui.login.widgets.VerificationCodeEditText;
import com.google.android.app.BaseLoadingActivity;
import com.votars.transcribe.R;

import de.greenrobot.event.EventBus;
import event.PasswordResetEvent;
import watcher.SimpleTextWatcher;

public class ResetPasswordActivity extends BaseLoadingActivity implements VerificationCodePresenter.VerificationCodeView {
    public final VerificationCodePresenter verificationPresenter = new VerificationCodePresenter();
    /**
     * Attached to this activity as its view in initWidgets, along with verificationPresenter;
     * getPresenter returns it.
     */
    public final ResetPasswordPresenter countDownHelper = new ResetPasswordPresenter();
    public static final int DEFAULT_VALUE = 0;
    public VerificationCodeBinding binding;

    public PasswordFieldHolder emailValidator;
    public PasswordFieldHolder passwordValidator;

    public String email = "";

    public final ResetPasswordPresenter getPresenter() {
        return countDownHelper;
    }
    /**
     * Read from the intent extra autoCountDown, and false when that extra is absent. When true,
     * the countdown starts as soon as the views are bound.
     */
    public boolean autoCountDown = false;

    @Override
    public final void initWidgets() {
        // Registering here is paired with unregistering in onDestroy, so a PasswordResetEvent can
        // finish the screen.
        EventBus.getDefault().register(this);
        countDownHelper.attach(this, this);
        verificationPresenter.attach(this, this);

        // Bind the layout's views; a missing view fails with its resource name
        View rootView = findViewById(R.id.root_view);
        // missingId is set before each lookup, so the exception at the end names the first view
        // that is absent.
        int missingId = R.id.pwd_confirm_layout;
        View passwordConfirmView = ViewBindings.findChildViewById(rootView, R.id.pwd_confirm_layout);
        if (passwordConfirmView != null) {
            PasswordEditBinding passwordSection = PasswordEditBinding.bind(passwordConfirmView);
            missingId = R.id.pwd_error_tips_tv;
            TextView hint = (TextView) ViewBindings.findChildViewById(rootView, R.id.pwd_error_tips_tv);
            if (hint != null) {
                missingId = R.id.pwd_layout;
                View passwordView = ViewBindings.findChildViewById(rootView, R.id.pwd_layout);
                if (passwordView != null) {
                    PasswordEditBinding codeSection = PasswordEditBinding.bind(passwordView);
                    missingId = R.id.reset_btn;
                    Button submitButton = (Button) ViewBindings.findChildViewById(rootView, R.id.reset_btn);
                    if (submitButton != null) {
                        missingId = R.id.reset_tips_tv;
                        TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.reset_tips_tv);
                        if (message != null) {
                            LinearLayout container = (LinearLayout) rootView;
                            missingId = R.id.title_layout;
                            View titleView = ViewBindings.findChildViewById(rootView, R.id.title_layout);
                            if (titleView != null) {
                                TitleBarBinding header = TitleBarBinding.bind(titleView);
                                VerificationCodeEditText codeInput = (VerificationCodeEditText) ViewBindings.findChildViewById(rootView,
                                        R.id.vcode_edit);
                                if (codeInput != null) {
                                    // Every lookup succeeded. The root LinearLayout is passed in
                                    // two slots of the binding.
                                    binding = new VerificationCodeBinding(container, passwordSection, hint, codeSection,
                                            submitButton, message, container, header, codeInput);
                                    header.backButton.setOnClickListener(new ResetPasswordClickListener(this, 0));
                                    binding.header.tvTitle.setText(R.string.change_password);

                                    // If the extra is absent, email is null and the tips line
                                    // below ends in the text null.
                                    email = getIntent().getStringExtra("email");
                                    autoCountDown = getIntent().getBooleanExtra("autoCountDown", false);

                                    String tips = getString(R.string.send_vcode_to_email) + " " + email;
                                    binding.message.setText(tips);

                                    binding.codeInput.setSentCodeClickListener(new ActionClickListener2(this, 7));
                                    binding.submitButton.setOnClickListener(new ClickDispatcher(this, 11));

                                    // Despite its name, emailValidator wraps the pwd_layout
                                    // section. Both holders feed textWatcher, so any edit
                                    // re-checks the form.
                                    emailValidator = new PasswordFieldHolder(binding.codeSection.root);
                                    emailValidator.setupListeners(textWatcher);

                                    passwordValidator = new PasswordFieldHolder(binding.passwordSection.root);
                                    passwordValidator.setupListeners(textWatcher);

                                    // The code field feeds the same watcher, so edits to any of
                                    // the three inputs re-run the check.
                                    binding.codeInput.editText.addTextChangedListener(textWatcher);
                                    // Enabled once here; no later call on this screen changes it.
                                    binding.codeInput.setEnable(true);

                                    // ResetPwdVerificationCodeActivity sets this after a code has
                                    // just been sent, so the countdown begins without another
                                    // send.
                                    if (autoCountDown) {
                                        binding.codeInput.startCountdown();
                                    }

                                    binding.container.setOnClickListener(new ResetPasswordClickListener(this, 1));
                                    return;
                                }
                                missingId = R.id.vcode_edit;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name, not the
        // number.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public final void afterTextChanged(Editable s) {
            // emailValidator holds the pwd_layout text, so both values checked here are passwords.
            String email = emailValidator.getPassword();
            String pwd = passwordValidator.getPassword();
            String code = binding.codeInput.getCode().trim();

            boolean emailStrongPassword = CommonUtils.isStrongPassword(email);
            boolean pwdStrongPassword = CommonUtils.isStrongPassword(pwd);

            // Example: with both fields strong and a code of " 12 ", the code trims to "12",
            // validate is false and submit is enabled. An empty or all-space code keeps submit
            // disabled whatever the passwords are.
            boolean enable = emailStrongPassword && pwdStrongPassword;
            boolean validate = TextUtils.isEmpty(code) || !enable;

            binding.submitButton.setEnabled(!validate);
            emailValidator.updateClearButtonVisibility();
            passwordValidator.updateClearButtonVisibility();

            // The hint depends only on the passwords: it is shown while either one fails the
            // strength check, even when a code is present.
            binding.hint.setVisibility(enable ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    public final int getContentLayout() {
        return R.layout.login_reset_pwd_layout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any PasswordResetEvent posted while this activity is registered closes this screen.
     */
    public void onEventMainThread(final PasswordResetEvent passwordResetEvent) {
        finish();
    }

    /**
     * Shows send_success through the error-toast helper and restarts the resend countdown after a
     * new code is sent.
     */
    @Override
    public final void onCodeSent(String email) {
        ToastUtils.showErrorToast(this, R.string.send_success);
        binding.codeInput.startCountdown();
    }

    @Override
    public final void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.apply(this);
    }
}
