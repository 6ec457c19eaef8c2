/*
 * E-mail sign-up screen that also offers the social log-in buttons from LoginBaseActivity.
 * initWidgets binds the layout, and from then on every edit, checkbox change or code entry runs
 * validateForm. validateForm enables the code send control once the e-mail is valid, and the
 * sign-up button only when e-mail, code, strong password and accepted terms are all present. A
 * LoginEvent on the default EventBus logs register_success with the stored method, sends a
 * tracking event and closes the screen. isActive is true from a completed initWidgets until
 * onDestroy.
 */
package com.app.noteai.ui.login;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.app.noteai.ui.login.widgets.VerificationCodeEditText;
import com.votars.transcribe.R;

import app.binding.CheckBoxVerificationBinding;
import app.click.ActionClickListener2;
import app.click.ClickDispatcher;
import app.common.CommonUtils;
import ui.statusbar.StatusBarUtils;
import app.common.ToastUtils;
import app.legal.LegalLinkListener;
import app.listeners.CheckedChangeListener;
import app.listeners.PasswordFieldHolder;
import app.listeners.SignUpClickListener;
import app.listeners.TermsLinkClickListener;
import de.greenrobot.event.EventBus;
import event.LoginEvent;
import analytics.AnalyticsTracker;
import spans.SpanUtils;
import watcher.SimpleTextWatcher;

public class SignUpActivity extends LoginBaseActivity implements VerificationCodePresenter.VerificationCodeView, SignUpPresenter.SignUpView {
    /**
     * Static, so it is shared by all instances. It is set true at the end of a successful
     * initWidgets and false in onDestroy.
     */
    public static boolean isActive;
    public static final boolean DEFAULT_VALUE = false;
    public String registerType = "";
    public CheckBoxVerificationBinding binding;
    /**
     * Wraps the whole root view and reports the password field's text to validateForm.
     */
    public PasswordFieldHolder passwordValidator;

    public final VerificationCodePresenter verificationPresenter = new VerificationCodePresenter();
    public final SignUpPresenter signUpPresenter = new SignUpPresenter();

    @Override
    public final void initWidgets() {
        // Registered before binding; onDestroy unregisters it after detaching both presenters.
        EventBus.getDefault().register(this);

        // Bind the layout's views; a missing view fails with its resource name
        View rootView = findViewById(R.id.root_view);
        // missingId is updated before each lookup, so the exception at the end names the first
        // absent view.
        int missingId = R.id.back_button;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_button);
        if (backButton != null) {
            missingId = R.id.email_edit;
            EditText emailEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.email_edit);
            if (emailEdit != null) {
                missingId = R.id.iv_logo;
                // The logo is only checked for presence; it is not stored in the binding.
                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_logo) != null) {
                    missingId = R.id.login_tv;
                    TextView loginText = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_tv);
                    if (loginText != null) {
                        missingId = R.id.policy_checkbox;
                        CheckBox policyCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.policy_checkbox);
                        if (policyCheckbox != null) {
                            missingId = R.id.policy_tv;
                            TextView policyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.policy_tv);
                            if (policyText != null) {
                                LinearLayout container = (LinearLayout) rootView;
                                missingId = R.id.signup_btn;
                                Button signUpButton = (Button) ViewBindings.findChildViewById(rootView, R.id.signup_btn);
                                if (signUpButton != null) {
                                    missingId = R.id.tv_pwd_format_tip;
                                    TextView passwordFormatTip = (TextView) ViewBindings.findChildViewById(rootView,
                                            R.id.tv_pwd_format_tip);
                                    if (passwordFormatTip != null) {
                                        missingId = R.id.vcode_edit;
                                        VerificationCodeEditText codeInput = (VerificationCodeEditText) ViewBindings.findChildViewById(rootView,
                                                R.id.vcode_edit);
                                        if (codeInput != null) {
                                            // The root LinearLayout is passed in two slots.
                                            // binding.container, which the keyboard-hiding tap
                                            // below uses, is that root.
                                            binding = new CheckBoxVerificationBinding(container, backButton, emailEdit, loginText,
                                                    policyCheckbox, policyText, container, signUpButton, passwordFormatTip,
                                                    codeInput);

                                            // Built before the text listeners are added, because
                                            // textWatcher calls validateForm, which reads
                                            // passwordValidator.
                                            passwordValidator = new PasswordFieldHolder(rootView);
                                            passwordValidator.setupListeners(textWatcher);

                                            // The base wiring of google_login_btn and ms_login_btn
                                            // runs after the required views are bound. Those two
                                            // buttons are not checked by the chain above.
                                            super.initWidgets();

                                            // Both presenters attach to this activity as their
                                            // view; onDestroy detaches them.
                                            verificationPresenter.attach(this, this);
                                            signUpPresenter.attach(this, this);

                                            binding.backButton.setOnClickListener(new SignUpClickListener(this, 0));
                                            final String terms = getString(R.string.terms_of_service);
                                            final String privacy = getString(R.string.privacy_policy);
                                            // Example: with the strings A, T and P, the text is A
                                            // + T + "、" + P. The terms substring and the privacy
                                            // substring each get their own click listener.
                                            final String agreement = getString(R.string.use_vatars_aggree) + getString(R.string.terms_of_service) + "、" + getString(R.string.privacy_policy);
                                            SpannableString aggreeText = new SpannableString(agreement);
                                            SpanUtils.setClickSpan(aggreeText, terms, new TermsLinkClickListener());
                                            SpanUtils.setClickSpan(aggreeText, privacy, new LegalLinkListener(1));
                                            binding.policyText.setText(aggreeText);
                                            // LinkMovementMethod lets the clickable spans receive
                                            // taps, and a highlight colour of 0 (transparent)
                                            // removes the press highlight.
                                            binding.policyText.setMovementMethod(LinkMovementMethod.getInstance());
                                            binding.policyText.setHighlightColor(0);

                                            final String signIn = getString(R.string.log_in);
                                            // The log-in string is joined after a space and made
                                            // clickable on its own.
                                            final String haveAccount = getString(R.string.already_have_account) + " " + signIn;
                                            SpannableString loginSpan = new SpannableString(haveAccount);
                                            SpanUtils.setClickSpan(loginSpan, signIn, new ActionClickListener2(this, 9));
                                            binding.loginText.setText(loginSpan);
                                            binding.loginText.setMovementMethod(LinkMovementMethod.getInstance());
                                            binding.loginText.setHighlightColor(0);

                                            binding.emailEdit.addTextChangedListener(textWatcher);
                                            // E-mail and code edits feed the same watcher, so
                                            // every edit re-runs validateForm.
                                            binding.codeInput.editText.addTextChangedListener(textWatcher);

                                            binding.policyCheckbox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

                                            binding.codeInput.setSentCodeClickListener(new ClickDispatcher(this, 13));

                                            binding.signUpButton.setOnClickListener(new SignUpClickListener(this, 1));

                                            binding.container.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view2) {
                                                    CommonUtils.hideKeyboard(SignUpActivity.this, binding.emailEdit);
                                                }
                                            });

                                            // Logged once per successful bind, right before
                                            // isActive is set.
                                            AnalyticsTracker.getInstance().logEvent("open_register_page");
                                            isActive = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Checkbox path into the same validation that text edits use.
     */
    public final void onTermsCheckedChanged() {
        validateForm();
    }

    public final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public final void afterTextChanged(Editable s) {
            validateForm();
        }
    };

    @Override
    public final int getContentLayout() {
        return R.layout.signup_activity;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The presenters are detached after super.onDestroy; then EventBus is unregistered and the
        // static flag cleared.
        signUpPresenter.detach();
        verificationPresenter.detach();
        EventBus.getDefault().unregister(this);
        isActive = false;
    }

    public void onEventMainThread(final LoginEvent event) {
        // The event carries loginMethod from LoginBaseActivity, which is still empty unless
        // openAuthPage ran on this screen.
        logLoginEvent("register_success");
        // Sends a fixed-token tracking event alongside the analytics log, then closes the screen.
        AdjustEvent adjustEvent = new AdjustEvent("rz51uy");
        Adjust.trackEvent(adjustEvent);
        finish();
    }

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

    @Override
    public final void openAuthPage(final String loginMethod) {
        // Launches the auth page and stores the method first, so the start_register log below
        // already carries it.
        super.openAuthPage(loginMethod);
        String googleKey = "start_register";
        logLoginEvent(googleKey);
        // The variable is reused for the tracking token after the log key has been used.
        googleKey = "l6753a";
        AdjustEvent googleEvent = new AdjustEvent(googleKey);
        Adjust.trackEvent(googleEvent);
    }

    public final void validateForm() {
        String email = binding.emailEdit.getText().toString().trim();
        // Unlike the e-mail, the code is not trimmed, so a code made only of spaces counts as
        // non-empty.
        String code = binding.codeInput.getCode();
        String password = passwordValidator.getPassword();

        boolean emailValid = CommonUtils.isValidEmail(email);
        boolean pwdValid = CommonUtils.isStrongPassword(password);

        boolean enableVerificationCodeButton = emailValid;
        boolean enableSubmitButton = emailValid && !TextUtils.isEmpty(code) && pwdValid && binding.policyCheckbox.isChecked();

        binding.signUpButton.setEnabled(enableSubmitButton);

        binding.codeInput.setEnable(enableVerificationCodeButton);

        // The format tip is hidden for an empty password and for a strong one. It is shown only
        // while a non-empty password fails the check.
        binding.passwordFormatTip.setVisibility(TextUtils.isEmpty(password) || pwdValid ? View.GONE : View.VISIBLE);

        passwordValidator.updateClearButtonVisibility();
    }
}
