package com.app.noteai.ui.splash

import android.content.Intent
import android.text.TextUtils
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.app.noteai.ui.login.LoginActivity
import com.app.noteai.ui.tab.MainTabActivity
import com.votars.transcribe.R
import de.greenrobot.event.EventBus
import event.LoginEvent
import user.UserSession

/**
 * Where the app goes after the splash: the main tabs for a saved session with a token, else the
 * log-in screen. It also takes the web sign-in's return link (votarsauth://...?data=...): the
 * session in it is saved and announced; a log-in screen still open goes on from there, otherwise
 * this one routes by the new session.
 */
class LandingActivity : BaseAppCompatActivity() {

    override fun getContentLayout(): Int {
        return R.layout.activity_splash_layout
    }

    override fun initWidgets() {
        route(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        route(intent)
    }

    private fun route(intent: Intent) {
        val data = intent.data
        if (data != null && "votarsauth".equals(data.scheme, ignoreCase = true)) {
            val screenWaiting = EventBus.getDefault().hasSubscriberForEvent(LoginEvent::class.java)
            SplashActivity.handleAuthUri(data)
            if (screenWaiting) {
                finish()
                return
            }
        }
        val token = UserSession.get().currentUser.token
        val next = if (TextUtils.isEmpty(token)) LoginActivity::class.java else MainTabActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
