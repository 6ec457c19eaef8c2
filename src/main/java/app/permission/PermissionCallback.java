/*
 * Carries the requester and activity of one system permission request, and is handed to the
 * activity as its PermissionHandler.
 */
package app.permission;

import com.android.common.ui.ui.activity.BaseAppCompatActivity;

public final class PermissionCallback  implements PermissionHandler {

    public final PermissionRequester requester;

    public final BaseAppCompatActivity activity;

    public PermissionCallback(PermissionRequester requester, BaseAppCompatActivity activity) {
        this.requester = requester;
        this.activity = activity;
    }
}
