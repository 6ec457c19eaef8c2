package app.permission;

/** The result handler that BaseAppCompatActivity.requestPermissions keeps until the result arrives. */
public interface PermissionListener {
}
