/*
 * Binds a LinearLayout with one required child, empty_view, and exposes that child under three
 * field names. Other bindings in this package call its bind on their included layouts.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class TwoLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * content, emptyState and emptyView all receive the same argument, so they are one object
     * under three names.
     */
    public TwoLinearBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout content
    ) {
        this.rootView = rootView;
        this.content = content;
        this.emptyState = content;
        this.emptyView = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws a NullPointerException naming empty_view when that child is absent. If the child is
     * found but the root is not a LinearLayout, the cast throws ClassCastException instead.
     */
    @NonNull
    public static TwoLinearBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_view;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            return new TwoLinearBinding((LinearLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
