/*
 * Session returned by the sign-in, sign-up and password-reset calls. Gson fills in its token and
 * user, and the session can serialize itself to a JSON object.
 */
package user.api;

import android.text.TextUtils;

import json.JsonUtils;

import com.android.app.muser.domain.User;

import org.json.JSONObject;

public final class UserSession {

    /**
     * Defaults to empty, so a response without a token leaves the session invalid.
     */
    @com.google.gson.annotations.SerializedName("token")
    public String token = "";

    @com.google.gson.annotations.SerializedName("user")
    public User user = null;

    /**
     * Returns null for an invalid session. Otherwise id, email, token and a fixed account_type of
     * "email" are always written, while name, did and avatar are added only when non-empty.
     */
    public final JSONObject toJsonObject() {
        if (!isValid()) {
            return null;
        }
        JSONObject object = new JSONObject();
        JsonUtils.put(object, "id", user.id);
        JsonUtils.put(object, "account_type", "email");
        JsonUtils.put(object, "email", user.email);
        JsonUtils.put(object, "token", token);
        String name = user.name;
        if (!(name == null || TextUtils.isEmpty(name))) {
            JsonUtils.put(object, "name", name);
        }
        String did = user.did;
        if (!(did == null || TextUtils.isEmpty(did))) {
            JsonUtils.put(object, "did", did);
        }
        String avatar = user.avatar;
        if (!(avatar == null || TextUtils.isEmpty(avatar))) {
            JsonUtils.put(object, "avatar", avatar);
        }
        return object;
    }

    /**
     * A session is valid only with a non-empty token and a non-null user, and toJsonObject relies
     * on this check before reading user fields.
     */
    public final boolean isValid() {
        return !TextUtils.isEmpty(token) && user != null;
    }
}
