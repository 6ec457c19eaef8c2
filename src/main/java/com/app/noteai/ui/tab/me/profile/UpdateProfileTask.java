/*
 * Used by ProfilePresenter after a profile load or rename. It reads the current profile JSON from
 * UserSession's UserModel and overwrites only the non-null avatar and name. It then parses the
 * JSON back into a User for the view and posts a UserUpdateEvent on the default EventBus.
 */
package com.app.noteai.ui.tab.me.profile;

import de.greenrobot.event.EventBus;
import com.android.app.muser.domain.User;
import events.UserUpdateEvent;
import org.json.JSONException;
import org.json.JSONObject;
import task.BaseTask;
import user.UserModel;
import user.UserSession;

/** Applies the edited avatar and name to the user's profile data and posts an update event. */
public final class UpdateProfileTask extends BaseTask {
    public final ProfilePresenter presenter;
    public final String avatarUrl;
    public final String displayName;

    public UpdateProfileTask(ProfilePresenter presenter, String avatarUrl, String displayName) {
        this.presenter = presenter;
        this.avatarUrl = avatarUrl;
        this.displayName = displayName;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            // Loading ends first, so the view leaves its loading state even when a JSON step below
            // throws.
            presenter.getView().onLoadEnd();
            UserModel currentUser = UserSession.userModel;
            JSONObject profileJson = currentUser.getProfileJson("email");
            if (avatarUrl != null) profileJson.put("avatar", avatarUrl);
            if (displayName != null) profileJson.put("name", displayName);
            User user = currentUser.parseUser(profileJson);
            presenter.getView().showProfile(user);
            EventBus.getDefault().post(new UserUpdateEvent());
        } catch (JSONException e) {
            // The JSONException leaves onSuccess unchecked. The throw in front of the call only
            // lets the statement end the block, because sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onError() {
        presenter.getView().onLoadEnd();
    }

    // Rethrows a checked exception unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
