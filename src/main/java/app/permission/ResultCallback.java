/*
 * Gets the yes/no outcome that PermissionRequester reports through notifyResult.
 */
package app.permission;

public interface ResultCallback {

    void onResult(boolean allGranted);
}
