/*
 * Shows the current user's name, gender, birthday and text about the user. Each field can be
 * edited in a prompt, and all four are sent at once on submit. On success, the server-accepted
 * values are merged into the stored profile, which is then parsed again. A user-update event is
 * posted and the screen closes. On an error, nothing local changes and the screen stays open.
 */
package com.android.app.muser.ui.profile.edit;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.android.app.muser.domain.User;
import com.android.common.ui.ui.activity.BaseAppCompatActivity;
import com.android.m.retrofit.BaseApi;
import com.votars.transcribe.R;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import events.UserUpdateEvent;
import json.JsonUtils;
import observer.CallbackObserver;
import profileedit.AvatarPickClickListener;
import profileedit.AvatarPickClickListenerAlt;
import profileedit.BackClickListener;
import profileedit.EditFieldFourClickListener;
import profileedit.EditFieldOneClickListener;
import profileedit.EditFieldThreeClickListener;
import profileedit.EditFieldTwoClickListener;
import profileedit.FeedbackClickListener;
import user.UserSession;
import user.api.UserApi;
import utils.AppUtils;

/**
 * Edits the current user's profile: the picture, the name, gender, birthday and the text about
 * the user (fieldOne to fieldFour); Save sends them with PUT /v1/users/mine/.
 */
public class EditProfileActivity extends BaseAppCompatActivity {
    public TextView fieldOne;
    public TextView fieldTwo;
    public TextView fieldThree;
    public TextView fieldFour;

    /**
     * Supplies the UserApi Retrofit interface through getRestfulApi for the update request.
     */
    public final ProfileApi api = new ProfileApi();

    public static final class ProfileApi extends BaseApi<UserApi> {
    }

    @Override
    public int getContentLayout() {
        return R.layout.user_core_activity_edit_profile;
    }

    @Override
    public void initWidgets() {
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_user_avatar).setOnClickListener(new AvatarPickClickListener(this));
        findViewById(R.id.tv_avatar).setOnClickListener(new AvatarPickClickListenerAlt(this));
        findViewById(R.id.tv_feedback).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(v -> saveProfile());

        // Reads the session user's fields directly, so it expects a user to be signed in.
        User user = UserSession.get().getCurrentUser();
        fieldOne = findViewById(R.id.tv_profile_user_name);
        fieldTwo = findViewById(R.id.tv_gender);
        fieldThree = findViewById(R.id.tv_birthday);
        fieldFour = findViewById(R.id.tv_profile_user_desc);
        fieldOne.setText(user.name);
        fieldTwo.setText(user.gender);
        fieldThree.setText(user.birthday);
        fieldFour.setText(user.announcement);
        fieldOne.setOnClickListener(new EditFieldOneClickListener(this));
        fieldTwo.setOnClickListener(new EditFieldTwoClickListener(this));
        fieldThree.setOnClickListener(new EditFieldThreeClickListener(this));
        fieldFour.setOnClickListener(new EditFieldFourClickListener(this));
    }

    /** Asks for the field's new text. */
    public void editField(TextView field) {
        // Prefills the prompt with the field's text and uses its hint as both title and hint. OK
        // stores the trimmed text in the field, and cancel leaves it unchanged. Nothing reaches
        // the server until saveProfile.
        EditText input = new EditText(this);
        input.setText(field.getText());
        input.setHint(field.getHint());
        new AlertDialog.Builder(this)
                .setTitle(field.getHint())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> field.setText(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Sends the four fields; once the server has them the stored user takes them, the user-update
     * event goes out and the screen closes. A refusal shows the server's reason.
     */
    public void saveProfile() {
        // Sends all four fields every time, including unchanged ones, taken from what the views
        // show now.
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "name", fieldOne.getText().toString());
        JsonUtils.put(json, "gender", fieldTwo.getText().toString());
        JsonUtils.put(json, "birthday", fieldThree.getText().toString());
        JsonUtils.put(json, "announcement", fieldFour.getText().toString());
        api.getRestfulApi().updateProfile(BaseApi.createRequestBody(json)).enqueue(new CallbackObserver<>((error, data) -> {
            // Errors go to handleError; the stored user is left as it was and the screen stays
            // open.
            if (error != null) {
                AppUtils.handleError(error);
                return;
            }
            JSONObject profile = UserSession.userModel.getProfileJson("email");
            // Copies each sent key over the stored profile JSON, so only the four edited values
            // change before it is parsed again.
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JsonUtils.put(profile, key, json.opt(key));
            }
            UserSession.userModel.parseUser(profile);
            // Posted after parseUser, so anyone listening for the event reads the new values.
            EventBus.getDefault().post(new UserUpdateEvent());
            finish();
        }, null));
    }
}
