/*
 * Finds the password field, its clear icon and its show/hide icon under a root view and wraps
 * them. getPassword and value both return the trimmed text. The clear icon is shown only while
 * that text is non-empty. setupListeners attaches a text watcher and the two icon click handlers.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.votars.transcribe.R;

import app.click.ActionClickListener2;
import app.click.ClickDispatcher;
import watcher.SimpleTextWatcher;

/** 密码框 */
public final class PasswordFieldHolder {
    public final EditText passwordEdit;
    public final ImageView clearButton;
    public final ImageView visibleToggle;

    public PasswordFieldHolder(View root) {
        passwordEdit = root.findViewById(R.id.pwd_edit);
        clearButton = root.findViewById(R.id.iv_clear_pwd_btn);
        visibleToggle = root.findViewById(R.id.iv_pwd_visible);
    }

    public String getPassword() {
        // Trimming means input of only spaces counts as empty, e.g. "   " becomes "" and hides the
        // clear icon.
        return passwordEdit.getText().toString().trim();
    }

    public String value() {
        return getPassword();
    }

    public void updateClearButtonVisibility() {
        // INVISIBLE rather than GONE keeps the icon's space, so the field's layout does not shift
        // as text appears.
        clearButton.setVisibility(getPassword().isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    public void setupListeners(SimpleTextWatcher watcher) {
        // Each call adds another watcher, so calling setupListeners twice registers the watcher
        // twice.
        passwordEdit.addTextChangedListener(watcher);

        /* 点击 显示/不显示密码*/
        visibleToggle.setOnClickListener(new ActionClickListener2(this, 6));

        /* 点击 清除输入框密码 */
        clearButton.setOnClickListener(new ClickDispatcher(this, 10));
    }
}
