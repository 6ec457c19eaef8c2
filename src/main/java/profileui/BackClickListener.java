/*
 * Finishes the hosting activity of the profile fragment it was made with when its view is tapped.
 */
package profileui;

import android.view.View;

import com.android.app.muser.ui.profile.BaseProfileFragment;

/** The profile's back button: closes its screen. */
public final class BackClickListener implements View.OnClickListener {
    public final BaseProfileFragment fragment;

    public BackClickListener(BaseProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A detached fragment returns no activity, so a late tap does nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
