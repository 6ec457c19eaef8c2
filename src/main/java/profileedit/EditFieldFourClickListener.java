/*
 * On click, starts editing by passing the activity's fieldFour to editField; the field is read at
 * click time, not when the listener is built.
 */
package profileedit;

import android.view.View;

import com.android.app.muser.ui.profile.edit.EditProfileActivity;

public final class EditFieldFourClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditFieldFourClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.editField(editProfileActivity.fieldFour);
    }
}
