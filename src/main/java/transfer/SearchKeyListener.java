/*
 * Starts a user search from the keyboard when Enter or the search key is pressed in the field it
 * is attached to.
 */
package transfer;

import android.view.KeyEvent;
import android.view.View;

import com.android.payment.ui.transfer.search.TransferSearchUserActivity;

public final class SearchKeyListener implements View.OnKeyListener {

    public final TransferSearchUserActivity activity;

    public SearchKeyListener(TransferSearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        TransferSearchUserActivity activity = this.activity;
        int _used = TransferSearchUserActivity.DEFAULT_MODE;

        boolean _continue = false;
        // Only ACTION_DOWN triggers the search, so one key press searches once rather than again
        // on key up.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
            activity.searchUser();
            _continue = true;
        }
        // True consumes the event, so other handlers do not also process Enter or Search. All
        // other keys pass through.
        return _continue;
    }
}
