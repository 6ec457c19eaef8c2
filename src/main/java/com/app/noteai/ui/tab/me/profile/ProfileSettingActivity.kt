/*
 * Shows the account settings screen, with the avatar, the name, change password, delete account
 * and sign out. refreshUserInfo redraws from UserSession's current user; it runs at start and
 * again whenever the presenter reports a loaded or updated profile. Name edits go through an
 * InputDialog whose NameUpdater callback forwards the text to presenter.updateName. The activity
 * is on EventBus between initWidgets and onDestroy, so the LogoutEvent posted by LogoutHelper
 * closes it. LogoutHelper also clears the session, the default MMKV store and the workspace state,
 * then opens SplashActivity.
 */
package com.app.noteai.ui.tab.me.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity

import analytics.AnalyticsTracker
import app.ui.folder.InputDialog
import app.ui.me.AvatarHelper
import com.android.app.muser.domain.User
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.app.noteai.ui.tab.me.account.DeleteAccountActivity
import com.app.noteai.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import com.votars.transcribe.R
import databinding.ProfileSettingBinding
import de.greenrobot.event.EventBus
import dialog.dismissDialog
import dialog.showDialog
import app.ui.loading.LoadingDialog
import event.LogoutEvent
import maintab.MinimizedWindow
import event.WorkspaceChangedEvent
import user.UserSession
import ui.statusbar.StatusBarUtils
import util.lazyValue
import app.ui.workspace.WorkspaceStore

class ProfileSettingActivity : BaseAppCompatActivity(), ProfilePresenter.ProfileView {

    private val presenter = ProfilePresenter()
    val binding by lazyValue {
        ProfileSettingBinding.bind(findViewById(R.id.container))
    }

    companion object {
        const val defaultFlag = 0
    }

    override fun initWidgets() {
        // Registered here and unregistered in onDestroy. This is required for onEventMainThread to
        // receive LogoutEvent.
        EventBus.getDefault().register(this)

        binding.title.ivBack.setOnClickListener {
            finish()
        }
        binding.title.tvTitle.visibility = View.GONE
        // Draws the user already held in the session before loadProfile runs, and the presenter's
        // callbacks redraw it later.
        refreshUserInfo()
        binding.tvSignOut.setOnClickListener {
            LogoutHelper.logout(this)
        }
        binding.tvDeleteAccount.setOnClickListener {
            // The deletion runs on its own screen; this one returns RESULT_OK to the caller and closes.
            startActivity(Intent(this, DeleteAccountActivity::class.java))
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.pwdContainer.setOnClickListener {
            startActivity(Intent(this, ChangePasswordActivity::class.java))
        }
        binding.userNameContainer.setOnClickListener {
            val dialog = InputDialog(
                this, getString(R.string.name),
                binding.tvName.text.toString(),
                NameUpdater(this)
            )
            dialog.show()
        }
        presenter.attach(this, this)
        presenter.loadProfile()
    }

    fun refreshUserInfo() {
        val user = UserSession.instance.currentUser()
        // With no user in the session, the avatar and name keep their layout defaults.
        if (user != null) {
            val avatar = user.avatar
            val name = user.name
            AvatarHelper.bindAvatar(avatar, name, binding.ivAvatar, binding.tvAvatar, true)
            binding.tvName.text = user.name
        }
    }

    // Sends the edited name to the presenter
    class NameUpdater(private val activity: ProfileSettingActivity) : (String) -> Unit {
        override fun invoke(input: String) {
            activity.presenter.updateName(input)
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_profile_setting_layout
    }

    /**
     * Ignores the argument and rereads UserSession, so the session must be updated before this
     * callback.
     */
    override fun showProfile(user: User?) {
        refreshUserInfo()
    }

    override fun onProfileUpdated(user: User) {
        refreshUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
        // Unregistering here mirrors the register call in initWidgets.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls onEventMainThread on the main thread for each posted LogoutEvent, so any
     * sign-out closes this screen.
     */
    fun onEventMainThread(event: LogoutEvent) {
        finish()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtils.setup(this)
    }

    private var lifecycleHelper: LoadingDialog? = null

    override fun onLoadStart() {
        if (lifecycleHelper == null) {
            lifecycleHelper = LoadingDialog(this)
        }
        lifecycleHelper.showDialog()
    }

    override fun onLoadEnd() {
        lifecycleHelper.dismissDialog()
    }

    object LogoutHelper {

        /**
         * Does nothing for a null activity. Otherwise it broadcasts LogoutEvent first and then
         * clears the minimized document, the session and stored workspace data.
         */
        fun logout(activity: FragmentActivity?) {
            if (activity != null) {
                EventBus.getDefault().post(LogoutEvent())
                MinimizedWindow.document = null
                UserSession.instance.clearSession()
                // Clears every key in the default MMKV instance, not only the session entries.
                MMKV.defaultMMKV().clearAll()
                WorkspaceStore.currentWorkspace = null
                WorkspaceStore.workspaces = null
                // postValue hands the null to LiveData observers on the main thread, while the
                // plain fields above are cleared at once.
                WorkspaceStore.currentWorkspaceLive.postValue(null)
                EventBus.getDefault().post(WorkspaceChangedEvent())
                // Opens SplashActivity but does not finish the caller; registered screens such as
                // this one close through LogoutEvent.
                val i = Intent(activity, SplashActivity::class.java)
                activity.startActivity(i)
                AnalyticsTracker.getInstance().logEvent("logout")
            }
        }
    }
}
