/*
 * Binds a LinearLayout holding an EditText, a RecyclerView and a TextView, all located by id in
 * bind. etName is a second name for searchInput.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class EditRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

    /**
     * Refers to the same EditText as searchInput, since the constructor sets it from that
     * argument, so either name reads and writes the same text.
     */
    @NonNull
    public final EditText etName;

    public EditRecyclerBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText searchInput,
            @NonNull RecyclerView list,
            @NonNull TextView emptyText
    ) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.list = list;
        this.emptyText = emptyText;
        this.etName = searchInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up et_name, list and tv_add_new in that order and stops at the first null, throwing a
     * NullPointerException that carries that id's resource name. The view found under tv_add_new
     * is stored as emptyText. The root must be a LinearLayout for the final cast to succeed.
     */
    @NonNull
    public static EditRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_name;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_add_new;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new EditRecyclerBinding((LinearLayout) rootView, searchInput, list, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
