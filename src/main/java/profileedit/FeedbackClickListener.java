/*
 * On click, opens FeedbackActivity from the edit screen with an explicit intent that carries no
 * extras.
 */
package profileedit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.app.muser.ui.feedback.FeedbackActivity;
import com.android.app.muser.ui.profile.edit.EditProfileActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public FeedbackClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultCode = FeedbackActivity.defaultCode;
        // The activity is the Context both for building and for starting the intent, so no
        // new-task flag is needed.
        Context context = this.activity;
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }
}
