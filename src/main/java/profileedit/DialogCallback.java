/*
 * Maps the LogoutDialog listener onto the edit screen: cancelling finishes the activity, and
 * confirming calls saveProfile.
 */
package profileedit;

import com.android.app.muser.ui.profile.edit.EditProfileActivity;

import user.dialog.LogoutDialog;

public final class DialogCallback implements LogoutDialog.Listener {
    public final EditProfileActivity activity;

    public DialogCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override // user.dialog.LogoutDialog.Listener
    public final void onCancel() {
        this.activity.finish();
    }

    @Override // user.dialog.LogoutDialog.Listener
    public final void onConfirm() {
        // Confirming does not finish the activity here; anything that happens after saving is up
        // to saveProfile.
        this.activity.saveProfile();
    }
}
