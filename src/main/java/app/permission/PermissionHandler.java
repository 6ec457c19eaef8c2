package app.permission;

/** A permission result handler that knows its requester (PermissionCallback). */
public interface PermissionHandler extends PermissionListener {
}
