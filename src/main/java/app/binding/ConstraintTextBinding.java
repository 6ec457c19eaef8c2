/*
 * Binds a ConstraintLayout that holds a single TextView, which bind finds by id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    public ConstraintTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up R.id.label under rootView. If it is absent, the break leaves the labelled block
     * with id still naming that view, and a NullPointerException is thrown carrying its resource
     * name. rootView must itself be a ConstraintLayout, or the cast throws ClassCastException.
     */
    @NonNull
    public static ConstraintTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ConstraintTextBinding((ConstraintLayout) rootView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
