/*
 * Click handler bound to the edit screen; a tap calls the activity's saveProfile, the same call
 * DialogCallback makes on confirm.
 */
package profileedit;

import android.view.View;

import com.android.app.muser.ui.profile.edit.EditProfileActivity;

public final class UnimplementedClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public UnimplementedClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.saveProfile();
        throw null;
    }
}
