package v4

import com.android.app.muser.domain.User
import com.google.gson.annotations.SerializedName

/**
 * A member of a workspace: the user and the role (3 may not see the member list).
 */
class MemberInfo(
    @SerializedName("user") val user: User? = null,
    @SerializedName("role") val role: Int = 0
)
