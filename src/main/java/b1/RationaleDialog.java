/*
 * Builds a permission rationale dialog whose text and buttons come from public fields.
 */
package b1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/** Tells why a permission is needed; its OK button runs okListener, its cancel button closes it. */
public class RationaleDialog extends AlertDialog {
    /**
     * Both fields are read only in onCreate, which runs on the first show, so set them before
     * showing.
     */
    public String message;
    public View.OnClickListener okListener;

    public RationaleDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMessage(message);
        // The listener gets the OK button view itself; without a listener, OK just closes the
        // dialog.
        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok), (DialogInterface dialog, int which) -> {
            if (okListener != null) {
                okListener.onClick(getButton(which));
            }
        });
        setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), (DialogInterface dialog, int which) -> dismiss());
        super.onCreate(savedInstanceState);
    }
}
