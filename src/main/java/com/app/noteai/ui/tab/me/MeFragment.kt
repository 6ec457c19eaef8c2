/*
 * Shows the signed-in user's profile tab: avatar and name, the current workspace header, rows for
 * preferences, members and subscription, and a transcription quota card. initWidgets binds the
 * views and click listeners, observes WorkspaceStore's current workspace, then attaches
 * MePresenter and asks it for the quota, which comes back through showQuota. The EventBus
 * registration made in initWidgets is undone in onDestroy, where the presenter is also detached.
 * The quota is requested again whenever the tab becomes visible and after onSubscribed.
 */
package com.app.noteai.ui.tab.me

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.android.common.ui.ui.fragments.BaseFragment
import com.app.noteai.ui.tab.me.workspace.WorkspaceSettingActivity
import com.app.noteai.ui.workspace.domains.Quota
import com.app.noteai.ui.workspace.domains.Workspace
import com.votars.transcribe.R

import app.binding.FragmentMeBinding

import app.common.CommonUtils

import app.ui.me.AvatarHelper
import app.ui.me.LiveDataObserver
import app.ui.me.MeItemClickListener
import app.ui.me.MeMembersClickListener
import app.ui.me.MeSettingClickListener

import app.ui.workspace.WorkspaceStore
import app.ui.workspace.WorkspaceViewHelper

import utils.AppUtils
import de.greenrobot.event.EventBus
import user.UserSession
import events.UserUpdateEvent

class MeFragment : BaseFragment(), MePresenter.MeView {
    /**
     * Bound lazily on first access, because the container view only exists once the content layout
     * is inflated.
     */
    val mBinding by lazy { FragmentMeBinding.bind(findViewById(R.id.container)) }
    private val presenter = MePresenter()
    override fun initWidgets(savedInstanceState: Bundle?) {
        // Registering here lets onEventMainThread receive UserUpdateEvent until onDestroy
        // unregisters this fragment.
        EventBus.getDefault().register(this)
        val workspaceViewHelper = WorkspaceViewHelper()
        val headerActivity = activity as AppCompatActivity
        // The header binding passes null where the settings binding below passes its click action.
        workspaceViewHelper.bindWorkspaceView(
            headerActivity,
            mBinding.workspaceContainer.ivWorkspace,
            mBinding.workspaceContainer.tvCover,
            mBinding.workspaceContainer.tvWorkspaceName,
            null
        )
        updateUserInfo()
        mBinding.userNameContainer.setOnClickListener(MeItemClickListener(this, 0))
        mBinding.preferenceContainer.setOnClickListener(MeSettingClickListener(this, 0))
        mBinding.memberContainer.setOnClickListener(MeMembersClickListener(this, 0))
        mBinding.subscribeContainer.setOnClickListener(MeSettingClickListener(this, 1))
        val viewHelper =
            WorkspaceViewHelper()
        val settingActivity = activity as AppCompatActivity
        viewHelper.bindWorkspaceView(
            settingActivity,
            mBinding.ivWorkspaceSetting,
            mBinding.tvWorkspaceSetting,
            mBinding.tvWspName
        ) {
            // If the fragment has lost its activity by the time of the click, nothing is started.
            activity?.let {
                val startWorkspaceSettingIntent = Intent(it, WorkspaceSettingActivity::class.java)
                it.startActivity(startWorkspaceSettingIntent)
            }
        }
        updateWorkspaceViews()
        mBinding.upgradeEnjoyLayout.setOnClickListener(MeItemClickListener(this, 1))
        mBinding.tryUpgradeBtn.setOnClickListener(MeMembersClickListener(this, 1))
        // Null workspace values are ignored, so the views keep their previous state.
        WorkspaceStore.currentWorkspaceLive.observe(this, LiveDataObserver<Workspace?> {
            if (it != null) {
                updateWorkspaceViews()
            }
        })
        // The presenter is attached before loadQuota so the result can reach showQuota on this
        // view.
        presenter.attach(activity, this)
        presenter.loadQuota()
        val workspace = WorkspaceStore.currentWorkspace
        if (workspace != null) {
            // If no member record is found, the members row keeps the visibility set in the
            // layout.
            val member =
                WorkspaceStore.findMember(workspace.getId(), UserSession.instance.currentUser.id.toLong())
            if (member != null) {
                // the members entry is hidden for role 3
                mBinding.memberContainer.visibility =
                    if (member.role == 3) View.GONE else View.VISIBLE
            }
        }
    }

    override fun showQuota(quota: Quota) {
        // A quota of -1 hides the whole card instead of drawing a progress bar.
        if (quota.getTranscriptionSecondsQuota() == -1L) {
            mBinding.quotaContainer.visibility = View.GONE
        } else {
            val context = AppUtils.getAppContext()
            mBinding.quotaContainer.visibility = View.VISIBLE
            // The bar works in seconds, so max and progress share one unit.
            mBinding.pbTime.max = quota.getTranscriptionSecondsQuota().toInt()
            mBinding.pbTime.progress = quota.getTranscriptionSecondsUsed().toInt()
            // Used minutes are rounded with rint, which rounds halves to even: 90 s gives 2 and
            // 150 s also gives 2, while the total below is floored by integer division, so 3599 s
            // gives 59.
            mBinding.tvUsedTime.text = Math.rint(
                quota.getTranscriptionSecondsUsed() / 60.0
            ).toInt().toString() + " " +
                    context.getString(R.string.mins)
            mBinding.tvTotalTime.text = (quota.getTranscriptionSecondsQuota() / 60).toString() +
                    " " + context.getString(R.string.mins)
            // time left until the quota period ends, in minutes, hours or days
            val secondsLeft = quota.getPeriodEnd() - System.currentTimeMillis() / 1000
            val appContext = AppUtils.getAppContext()
            // The period end is compared with epoch seconds, and each unit rounds up: 59 s shows 1
            // minute, 5400 s shows 2 hours, 90000 s shows 2 days.
            val remainingText = if (secondsLeft < 3600L) {
                val minutes = Math.ceil(secondsLeft / 60.0).toInt().toLong()
                AppUtils.getAppContext().getString(R.string.x_mins, minutes.toString())
            } else if (secondsLeft < 86400L) {
                val hours = Math.ceil(secondsLeft / 3600.0).toInt().toLong()
                AppUtils.getAppContext().getString(R.string.x_hours, hours.toString())
            } else {
                Math.ceil(secondsLeft / 86400.0).toInt().toLong().toString() + " " +
                        appContext.getString(R.string.days)
            }
            mBinding.tvResetTime.text = (getString(R.string.minutes_reset_in) + " " +
                    remainingText
                    )
            // The quota type string also builds the resource names bg_wsp_<type> and
            // color_wsp_<type>_text_color, so each type needs a matching string, drawable and
            // color.
            mBinding.tvType.text = CommonUtils.getStringByName(quota.getQuotaType())
            mBinding.tvType.background =
                CommonUtils.getDrawableByName("bg_wsp_" + quota.getQuotaType())
            mBinding.tvType.setTextColor(
                CommonUtils.getColorByName("color_wsp_" + quota.getQuotaType() + "_text_color")
            )

        }
    }

    private fun updateWorkspaceViews() {
        val workspace = WorkspaceStore.currentWorkspace
        // With no current workspace the owner id falls back to 0, and notOwner then depends on how
        // isCurrentUser treats "0".
        val ownerId = workspace?.getOwnerId() ?: 0L
        val notOwner =
            !UserSession.instance.isCurrentUser(ownerId.toString())
        // The upgrade banner shows only to the owner of a workspace without an active
        // subscription, and the subscribe row shows to the owner whether or not a subscription is
        // active.
        mBinding.upgradeEnjoyLayout.visibility =
            if (!(WorkspaceStore.currentWorkspace?.hasActiveSubscription() ?: false) && !notOwner) View.VISIBLE else View.GONE
        mBinding.subscribeContainer.visibility = if (notOwner) View.GONE else View.VISIBLE
    }

    private fun updateUserInfo() {
        val user =
            UserSession.instance.currentUser
        // A null user leaves the avatar and name as they were.
        if (user != null) {
            mBinding.let {
                AvatarHelper.bindAvatar(
                    user.avatar, user.name,
                    it.ivAvatar,
                    it.tvAvatar, true
                )
            }

            mBinding.tvName.text = user.name
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_me_layout
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        presenter.detach()
    }

    /**
     * EventBus calls this method on the main thread for each posted UserUpdateEvent, so views can
     * be touched directly.
     */
    fun onEventMainThread(event: UserUpdateEvent) {
        updateUserInfo()
    }

    /** A plan was bought from this tab: the quota and the workspace views are read again. */
    fun onSubscribed() {
        presenter.loadQuota()
        updateWorkspaceViews()
    }

    /**
     * Reloads the quota each time the tab is shown again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            presenter.loadQuota()
        }
    }
}
