package userlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** One user of a user list: the name. */
public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public UserViewHolder(@NonNull TextView nameView) {
        super(nameView);
        this.nameView = nameView;
    }
}
