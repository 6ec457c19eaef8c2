/*
 * Holds a form's views inside a LinearLayout: two PasswordEditBinding sections, a title bar
 * binding, a hint, a message, a submit button, a container and a VerificationCodeEditText. It has
 * no bind method, so a caller builds it through the constructor with objects it already holds.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.noteai.ui.login.widgets.VerificationCodeEditText;

public final class VerificationCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PasswordEditBinding passwordSection;

    @NonNull
    public final TextView hint;

    /**
     * Has the same type as passwordSection. The two fields come from two separate arguments, so
     * argument order alone decides which section is which.
     */
    @NonNull
    public final PasswordEditBinding codeSection;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TitleBarBinding header;

    @NonNull
    public final VerificationCodeEditText codeInput;

    /**
     * Each argument lands in the field of the same name. The two PasswordEditBinding parameters
     * sit second and fourth, with hint between them.
     */
    public VerificationCodeBinding(
            @NonNull LinearLayout rootView,
            @NonNull PasswordEditBinding passwordSection,
            @NonNull TextView hint,
            @NonNull PasswordEditBinding codeSection,
            @NonNull Button submitButton,
            @NonNull TextView message,
            @NonNull LinearLayout container,
            @NonNull TitleBarBinding header,
            @NonNull VerificationCodeEditText codeInput
    ) {
        this.rootView = rootView;
        this.passwordSection = passwordSection;
        this.hint = hint;
        this.codeSection = codeSection;
        this.submitButton = submitButton;
        this.message = message;
        this.container = container;
        this.header = header;
        this.codeInput = codeInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
