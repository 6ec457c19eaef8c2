/*
 * Click handler that forwards any tap on its view to the edit screen's onBackPressed, giving the
 * button the same path as the system back key.
 */
package profileedit;

import android.view.View;

import com.android.app.muser.ui.profile.edit.EditProfileActivity;

public final class BackClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public BackClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
