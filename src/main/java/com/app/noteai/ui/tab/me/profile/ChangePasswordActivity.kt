package com.app.noteai.ui.tab.me.profile

import android.os.Bundle
import com.app.noteai.ui.login.ResetPasswordActivity
import user.UserSession

/**
 * Changes the signed-in user's password: the emailed-code reset, for the user's own email.
 */
class ChangePasswordActivity : ResetPasswordActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("email", UserSession.currentUser.email)
        super.onCreate(savedInstanceState)
    }
}
