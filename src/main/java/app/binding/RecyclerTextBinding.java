/*
 * Binds a LinearLayout holding a RecyclerView, an included title bar and a TextView, all three of
 * which bind requires.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

/**
 * A list under a title bar. tvTips is its own view, so the caller must toggle it and list
 * together when there are no items.
 */
public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TitleBarBinding title;

    @NonNull
    public final TextView tvTips;

    /**
     * Fields are filled by position: header fills title and emptyText fills tvTips.
     */
    public RecyclerTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView list,
            @NonNull TitleBarBinding header,
            @NonNull TextView emptyText
    ) {
        this.rootView = rootView;
        this.list = list;
        this.title = header;
        this.tvTips = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up list, then title, then tv_tips. The title view goes through TitleBarBinding.bind
     * before tv_tips is checked, so a failure inside that nested call surfaces before a missing
     * tv_tips would be reported. On the first null, the NullPointerException names that id; on
     * success, the root is cast to LinearLayout.
     */
    @NonNull
    public static RecyclerTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.title;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            TitleBarBinding title = TitleBarBinding.bind(titleView);

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new RecyclerTextBinding((LinearLayout) rootView, list, title, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
