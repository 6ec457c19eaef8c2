package user

import com.android.app.muser.domain.User
import org.json.JSONObject

/**
 * The signed-in user: saved from the log-in answer, read back after a restart, cleared on
 * sign-out. Without a session the current user is an empty User (empty id and token).
 */
object UserSession {
    @JvmField
    val instance: UserSession = this

    @JvmField
    val userModel = UserModel("user_session")

    private var user: User? = null

    @JvmStatic
    fun get(): UserSession = this

    /** Saves the session JSON (UserSession.toJsonObject of the log-in answer). */
    @JvmStatic
    fun save(json: JSONObject) {
        user = userModel.parseUser(json)
    }

    @JvmStatic
    fun saveSession(json: JSONObject) = save(json)

    /** Read from the stored profile, so a profile saved through userModel shows at once. */
    val currentUser: User
        @JvmName("currentUserValue")
        get() = userModel.loadUser()

    @JvmStatic
    fun getCurrentUser(): User = currentUser

    fun currentUser(): User = currentUser

    fun getUser(): User = currentUser

    @JvmStatic
    fun getToken(): String = currentUser.token ?: ""

    @JvmStatic
    fun isCurrentUser(id: String?): Boolean = !currentUser.id.isNullOrEmpty() && currentUser.id == id

    /** Only the workspace owner, the current user, may upgrade it. */
    fun canUpgrade(ownerId: String?): Boolean = isCurrentUser(ownerId)

    @JvmStatic
    fun clearSession() {
        userModel.clear()
        user = null
    }
}
