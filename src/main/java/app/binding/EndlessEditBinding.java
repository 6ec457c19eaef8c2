/*
 * Binds a layout holding a keyword EditText, an ImageView, an EndlessRecyclerView and an included
 * layout that is wrapped in its own TwoLinearBinding. bind resolves each child by id under the
 * root in a fixed order and throws as soon as one is missing, naming it.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.irecyclerview.EndlessRecyclerView;
import com.votars.transcribe.R;

/**
 * A search layout whose results show in an EndlessRecyclerView. ivBack is a plain ImageView;
 * this class attaches no click handling to it.
 */
public final class EndlessEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TwoLinearBinding emptyLayout;

    @NonNull
    public final EditText etSearchKeyWord;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final EndlessRecyclerView recyclerView;

    /**
     * Fields are filled by position, and the parameter names differ from the fields they fill:
     * toolbar becomes emptyLayout, searchInput becomes etSearchKeyWord, clearIcon becomes ivBack
     * and list becomes recyclerView.
     */
    public EndlessEditBinding(
            @NonNull LinearLayout rootView,
            @NonNull TwoLinearBinding toolbar,
            @NonNull EditText searchInput,
            @NonNull ImageView clearIcon,
            @NonNull EndlessRecyclerView list
    ) {
        this.rootView = rootView;
        this.emptyLayout = toolbar;
        this.etSearchKeyWord = searchInput;
        this.ivBack = clearIcon;
        this.recyclerView = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Order is empty_layout, et_search_key_word, iv_back, recycler_view. Each id is stored in id
     * before its lookup, so the message after a break names the view that was missing.
     */
    @NonNull
    public static EndlessEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_layout;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            // Delegates to TwoLinearBinding.bind, which requires an empty_view child inside this
            // include. If that child is absent, the exception from that call names empty_view, and
            // the later lookups here never run.
            TwoLinearBinding emptyLayout = TwoLinearBinding.bind(emptyLayoutView);

            id = R.id.et_search_key_word;
            EditText etSearchKeyWord = ViewBindings.findChildViewById(rootView, id);
            if (etSearchKeyWord == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EndlessRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new EndlessEditBinding((LinearLayout) rootView, emptyLayout, etSearchKeyWord,
                    ivBack, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
