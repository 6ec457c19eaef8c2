/*
 * Shows a single-choice list of reason strings. Because footerEnabled is always true, the last row
 * also reveals a text box for a custom reason when it is selected. Selection lives in
 * selectedPosition and selectedHolder; ReasonClickListener updates both on each click, and binding
 * reads them back to restore the check icon and text box on recycled rows.
 */
package app.report;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import i3.BaseRecyclerAdapter;

import com.votars.transcribe.R;

import ui.viewholder.BaseViewHolder;

public final class ReasonAdapter extends BaseRecyclerAdapter<String, ReasonAdapter.ReasonViewHolder> {
    public final boolean footerEnabled = true;
    /**
     * Defaults to 0, so it counts only once selectedHolder is non-null.
     */
    public int selectedPosition;
    /**
     * The holder now drawing the selected row; the click listener uses it to hide the old
     * selection.
     */
    public ReasonViewHolder selectedHolder = null;

    /** Told of the reason the user picks. */
    public OnReasonSelectedListener listener;

    public interface OnReasonSelectedListener {
        void onSelected(int position, String reason);
    }

    public static final class ReasonViewHolder extends BaseViewHolder<String> {
        public final TextView reasonText = findView(R.id.report_reason_tv);
        public final ImageView checkedIcon = findView(R.id.report_reason_checked);
        public final EditText customEdit = findView(R.id.custom_reason_edit);

        @Override
        public final void bind(int index, String o) {
            reasonText.setText(o);
        }

        public ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public final ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReasonViewHolder(inflate(R.layout.ui_report_reason_layout, parent));
    }

    @Override
    public final void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Requiring selectedHolder keeps row 0 from looking selected before any click.
        boolean selected = selectedHolder != null && position == selectedPosition;
        if (selected) {
            // After recycling, a different holder may draw the selected row; updating the
            // reference makes the click listener hide the right views.
            selectedHolder = holder;
        }
        holder.checkedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        // With 5 reasons, only position 4 can show the text box.
        boolean customSelected = selected && footerEnabled && position == getItemCount() - 1;
        holder.customEdit.setVisibility(customSelected ? View.VISIBLE : View.GONE);
        // A new listener per bind captures this row's position and holder.
        ReasonClickListener clickListener = new ReasonClickListener(this, position, holder);
        if (holder.itemView != null) {
            holder.itemView.setOnClickListener(clickListener);
        }
    }
}
