package userlist;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.muser.domain.User;

import java.util.ArrayList;
import java.util.List;

import adapter.OnItemClickListener;

/** A list of users, each row its name; a tap hands the user to onItemClickListener. */
public final class UserListAdapter extends RecyclerView.Adapter<UserViewHolder> {
    public final List<User> items = new ArrayList<>();
    public OnItemClickListener<User> onItemClickListener;

    /** The last user shown, from which the next page is loaded; null for an empty list. */
    public User getLastItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView nameView = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        nameView.setPadding(padding, padding, padding, padding);
        return new UserViewHolder(nameView);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        User user = items.get(position);
        holder.nameView.setText(user.name);
        holder.nameView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(at, items.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
