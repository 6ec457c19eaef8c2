/*
 * Binds one User to a transfer list row: avatar image, name and an ID label.
 */
package transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.muser.domain.User;

import payment.PaymentIdRes;

import ui.viewholder.BaseViewHolder;

public final class TransferUserViewHolder extends BaseViewHolder<User> {
    /**
     * Field initializers run after super(itemView) returns, so findView can already search the
     * row.
     */
    public final ImageView avatarView = (ImageView) findView(PaymentIdRes.civ_user_avatar);
    public final TextView nameView = (TextView) findView(PaymentIdRes.tv_user_name);
    public final TextView idView = (TextView) findView(PaymentIdRes.tv_user_id);

    @Override
    public final void bind(int position, User object) {
        User data = (User) object;
        // Glide is given the application context, so the load is not tied to an activity's
        // lifecycle.
        com.bumptech.glide.Glide.with(utils.AppUtils.getContext()).load(data.avatar).into(this.avatarView);
        this.nameView.setText(data.name);
        StringBuilder sb = new StringBuilder("ID: ");
        // For example, a displayId of 1024 shows as "ID: 1024".
        sb.append(data.displayId);
        this.idView.setText(sb.toString());
    }

    public TransferUserViewHolder(View itemView) {
        super(itemView);
    }
}
