/*
 * Binds a LinearLayout whose bind requires three children but keeps only the EditText. root is a
 * second name for rootView, not a separate view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class PasswordEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final LinearLayout root;

    public PasswordEditBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText passwordInput
    ) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Casts the root to LinearLayout before any lookup, so a root of the wrong type fails first.
     * It then checks iv_clear_pwd_btn, iv_pwd_visible and pwd_edit, each check nested inside the
     * previous one. The two ImageViews only decide success; they are not stored. Any null falls
     * through to the break with id set to the lookup that failed. For example, if the clear button
     * exists but iv_pwd_visible does not, the message names iv_pwd_visible.
     */
    @NonNull
    public static PasswordEditBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            LinearLayout linearLayout = (LinearLayout) rootView;
            id = R.id.iv_clear_pwd_btn;
            ImageView clearPwdButton = ViewBindings.findChildViewById(rootView, R.id.iv_clear_pwd_btn);
            if (clearPwdButton != null) {
                id = R.id.iv_pwd_visible;
                ImageView pwdVisible = ViewBindings.findChildViewById(rootView, R.id.iv_pwd_visible);
                if (pwdVisible != null) {
                    id = R.id.pwd_edit;
                    EditText pwdEdit = ViewBindings.findChildViewById(rootView, R.id.pwd_edit);
                    if (pwdEdit != null) {
                        return new PasswordEditBinding(linearLayout, pwdEdit);
                    }
                }
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
