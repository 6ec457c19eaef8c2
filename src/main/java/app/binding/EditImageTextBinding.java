/*
 * Binds a LinearLayout holding a text input, an ImageView and two TextViews. bind finds each one
 * by id and stops at the first that is absent. etDirName is a second name for the input, not
 * another view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class EditImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Same EditText as input, because the constructor assigns it from the input argument, so text
     * read through either field is identical.
     */
    @NonNull
    public final EditText etDirName;

    public EditImageTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText input,
            @NonNull ImageView icon,
            @NonNull TextView title,
            @NonNull TextView subtitle
    ) {
        this.rootView = rootView;
        this.input = input;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.etDirName = input;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Checks four ids in a fixed order: et_title, iv_ai_title, tv_cancel, tv_confirm. id is
     * updated before each lookup, so the exception names the first missing one. For example, if
     * tv_cancel is absent, the message ends with its resource name and tv_confirm is never looked
     * up. tv_cancel fills title and tv_confirm fills subtitle.
     */
    @NonNull
    public static EditImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_title;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.iv_ai_title;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new EditImageTextBinding((LinearLayout) rootView, input, icon, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
