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

/**
 * Holds the views of a verification form with an agreement checkbox, a submit button and a message
 * line.
 */
public final class CheckBoxVerificationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * codeInput and verificationInput are two separate input views. This class does not copy text
     * from one to the other.
     */
    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView title;

    /**
     * No listener is attached here; tying submitButton's enabled state to agreeCheck is left to
     * the caller.
     */
    @NonNull
    public final CheckBox agreeCheck;

    @NonNull
    public final TextView agreeText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final VerificationCodeEditText verificationInput;

    /**
     * Ten views are stored in field order without checks.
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
        this.icon = icon;
        this.codeInput = codeInput;
        this.title = title;
        this.agreeCheck = agreeCheck;
        this.agreeText = agreeText;
        this.container = container;
        this.submitButton = submitButton;
        this.message = message;
        this.verificationInput = verificationInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
