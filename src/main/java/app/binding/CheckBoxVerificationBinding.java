/*
 * Holds typed references to the views of a form inside one LinearLayout: an image, two text
 * inputs, a checkbox with its text, a container, a button and a tip text. There is no bind method,
 * so a caller builds it through the constructor with views it already holds, and getRoot returns
 * the LinearLayout to whoever attaches the binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.noteai.ui.login.widgets.VerificationCodeEditText;

public final class CheckBoxVerificationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    /**
     * emailEdit and codeInput are two separate input views. This class does not copy text
     * from one to the other.
     */
    @NonNull
    public final EditText emailEdit;

    @NonNull
    public final TextView loginText;

    /**
     * No listener is attached here; tying signUpButton's enabled state to policyCheckbox is left to
     * the caller.
     */
    @NonNull
    public final CheckBox policyCheckbox;

    @NonNull
    public final TextView policyText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button signUpButton;

    @NonNull
    public final TextView passwordFormatTip;

    @NonNull
    public final VerificationCodeEditText codeInput;

    @NonNull
    public final EditText emailInput;

    /**
     * Arguments are stored by position, not by name. The parameter called codeInput fills both
     * emailEdit and emailInput, so those two fields are one EditText object. The codeInput field
     * gets verificationInput instead. For example, text set through emailInput reads back
     * unchanged through emailEdit.
     */
    public CheckBoxVerificationBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull EditText codeInput,
            @NonNull TextView title,
            @NonNull CheckBox agreeCheck,
            @NonNull TextView agreeText,
            @NonNull LinearLayout container,
            @NonNull Button submitButton,
            @NonNull TextView message,
            @NonNull VerificationCodeEditText verificationInput
    ) {
        this.rootView = rootView;
        this.backButton = icon;
        this.emailEdit = codeInput;
        this.loginText = title;
        this.policyCheckbox = agreeCheck;
        this.policyText = agreeText;
        this.container = container;
        this.signUpButton = submitButton;
        this.passwordFormatTip = message;
        this.codeInput = verificationInput;
        this.emailInput = codeInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
