package user

import app.device.PrefsHelper
import com.android.app.muser.domain.User
import org.json.JSONObject
import user.parse.UserParser

/**
 * The stored profile of the signed-in user: the session JSON (id, account_type, email, token,
 * name, did, avatar) kept in preferences.
 */
class UserModel(private val prefsName: String) {
    private val prefs: PrefsHelper
        get() = PrefsHelper(prefsName)

    /** The stored profile when it belongs to this account type, else an empty object. */
    fun getProfileJson(accountType: String): JSONObject {
        val json = stored() ?: return JSONObject()
        return if (json.optString("account_type", accountType) == accountType) json else JSONObject()
    }

    /** Stores the profile and returns it as a User. */
    fun parseUser(json: JSONObject): User {
        prefs.putString2(KEY, json.toString())
        return UserParser.INSTANCE.convert(json)
    }

    /** The stored user, or an empty User when none is stored. */
    fun loadUser(): User = UserParser.INSTANCE.convert(stored())

    fun clear() {
        prefs.putString2(KEY, null)
    }

    private fun stored(): JSONObject? {
        val text = prefs.getString2(KEY, null)
        return if (text.isNullOrEmpty()) null else JSONObject(text)
    }

    companion object {
        private const val KEY = "profile"
    }
}
