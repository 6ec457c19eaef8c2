/*
 * Runs the same steps as AvatarPickClickListener: a click asks for storage read and write
 * permission with the same keys and a forced request, and passes the result to a
 * PhotoPermissionCallback with a new PendingPhoto.
 */
package profileedit;

import android.view.View;

import com.android.app.muser.ui.profile.edit.EditProfileActivity;

import app.click.StringIds;
import app.permission.PermissionRequester;

public final class AvatarPickClickListenerAlt implements View.OnClickListener {
    public final EditProfileActivity activity;

    public AvatarPickClickListenerAlt(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditProfileActivity editProfileActivity = this.activity;
        // A bare getClass() dereferences the activity, so a null activity fails before the
        // requester is built.
        editProfileActivity.getClass();
        // Each click makes its own PendingPhoto, so separate taps share no photo state.
        PendingPhoto pendingPhoto = new PendingPhoto();
        PermissionRequester permissionRequester = new PermissionRequester(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});

        permissionRequester.rationaleRes = StringIds.ui_permission_sdcard_tips;

        permissionRequester.permissionKey = "p_sdcard";
        permissionRequester.title = "p_sdcard_grant";
        permissionRequester.message = "p_sdcard_denied";
        permissionRequester.forceRequest = true;

        permissionRequester.requestPermissions(editProfileActivity, new PhotoPermissionCallback(pendingPhoto, editProfileActivity));
    }
}
