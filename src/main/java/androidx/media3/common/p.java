package androidx.media3.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.app.muser.domain.User;
import com.android.common.ui.ui.fragments.RefreshFragment;
import com.android.payment.ui.transfer.TransferActivity;

import adapter.OnItemClickListener;

/**
 * The app's own listeners, by kind (not a media3 class): 6, 7 and 8 reload a list from its empty
 * view, 9 opens the transfer to the tapped user.
 */
@SuppressWarnings("rawtypes")
public final class p implements View.OnClickListener, OnItemClickListener {
    public final Object target;
    public final int kind;

    public p(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6 || kind == 7 || kind == 8) {
            ((RefreshFragment) target).onRefreshData();
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        if (kind == 9) {
            Activity activity = (Activity) target;
            activity.startActivity(new Intent(activity, TransferActivity.class).putExtra("receiver_user", (User) item));
        }
    }
}
