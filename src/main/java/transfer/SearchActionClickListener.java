/*
 * Handles two buttons on the user-search screen with one class, chosen by an action code.
 */
package transfer;

import android.view.View;

import com.android.payment.ui.transfer.search.TransferSearchUserActivity;

public final class SearchActionClickListener implements View.OnClickListener {

    public final int action;
    public final TransferSearchUserActivity activity;

    @Override
    public final void onClick(View v) {
        TransferSearchUserActivity c;
        // Action 0 closes the screen; any other value, not only 1, starts a search.
        switch (action) {
            case 0: {
                c = activity;
                int mode = TransferSearchUserActivity.DEFAULT_MODE;
                c.finish();
                break;
            }
            default: {
                c = activity;
                int mode = TransferSearchUserActivity.DEFAULT_MODE;
                c.searchUser();
            }
        }
    }

    /**
     * The argument order is activity then action, the reverse of the field order.
     */
    public SearchActionClickListener(TransferSearchUserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

}
