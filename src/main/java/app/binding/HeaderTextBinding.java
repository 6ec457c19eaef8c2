/*
 * Binds a LinearLayout containing an included title bar and a TextView, both located by id in
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class HeaderTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding header;

    @NonNull
    public final TextView titleText;

    public HeaderTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull TitleBarBinding header,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.header = header;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Finds header first and wraps it with TitleBarBinding.bind, then finds title_text. If either
     * lookup returns null, id still holds that lookup's id and the NullPointerException message
     * carries its resource name. The root must be a LinearLayout or the final cast fails.
     */
    @NonNull
    public static HeaderTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            TitleBarBinding header = TitleBarBinding.bind(headerView);

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new HeaderTextBinding((LinearLayout) rootView, header, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
