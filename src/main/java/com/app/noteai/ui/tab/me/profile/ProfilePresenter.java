/*
 * Loads and renames the signed-in user through UserApi. Both paths end in UpdateProfileTask, which
 * merges the new name and avatar into the stored profile JSON and shows the parsed User on the
 * view.
 */
package com.app.noteai.ui.tab.me.profile;

import user.api.UserApi;
import app.common.CommonUtils;
import com.android.app.muser.domain.User;
import com.android.m.retrofit.BaseApi;
import com.simple.mvp.MvpPresenter;
import app.list.PageView;
import json.JsonUtils;
import observer.CallbackObserver;
import org.json.JSONObject;
import user.UserSession;

public final class ProfilePresenter extends MvpPresenter<ProfilePresenter.ProfileView> {
    public static final int DEFAULT_VALUE;
    public final ProfileApi api = new ProfileApi();

    static {
        DEFAULT_VALUE = 0;
    }

    public interface ProfileView extends PageView {
        void showProfile(User user);

        void onProfileUpdated(User user);
    }

    /** Reads the signed-in user (GET /v1/users/{user_id}/); its name and avatar join the stored profile. */
    public void loadProfile() {
        getView().onLoadStart();
        api.getRestfulApi().getUser(UserSession.getCurrentUser().id).enqueue(new CallbackObserver<>((error, data) -> {
            // A failed request or a body that is not a JSON object only ends the loading state,
            // and the view keeps its old profile.
            if (error != null || !(data instanceof JSONObject)) {
                getView().onLoadEnd();
                return;
            }
            JSONObject user = (JSONObject) data;
            // The task's onSuccess is called directly. optString falls back to null for a missing
            // avatar or name, so that key keeps its stored value.
            new UpdateProfileTask(this, user.optString("avatar", null), user.optString("name", null)).onSuccess(user);
        }, CommonUtils.tertiary));
    }

    /** Renames the signed-in user (PUT /v1/users/mine/ {name}). */
    public void updateName(String name) {
        getView().onLoadStart();
        JSONObject params = new JSONObject();
        JsonUtils.put(params, "name", name);
        // The avatar is null, so only the name changes locally once the server accepts the update.
        api.getRestfulApi().updateProfile(BaseApi.createRequestBody(params))
                .enqueue(new CallbackObserver<>(new UpdateProfileTask(this, null, name), CommonUtils.tertiary));
    }

    public static final class ProfileApi extends BaseApi<UserApi> {
    }
}
