/*
 * Shows the current workspace's avatar and title, and lets an owner rename it. The view binding is
 * built lazily from the content layout; initWidgets then wires the clicks, fills the header from
 * WorkspaceStore and attaches the WorkspacePresenter. WorkspaceTitleSaver sends a new title to the
 * server while a loading dialog is up. Its WorkspaceTitleUpdater callback writes the title into
 * the stored workspaces, calls onLoadEnd, and then calls onLoadComplete, which redraws the header
 * from the store. The loading dialog is created once and reused for every later request.
 */
package com.app.noteai.ui.tab.me.workspace

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextBadgeBinding
import app.binding.TitleBarBinding
import app.click.ActionClickListener
import app.click.ClickDispatcher
import app.common.CommonUtils
import app.payment2.ResponseParser as FailureHandler
import json.JsonUtils
import observer.CallbackObserver
import ui.statusbar.StatusBarUtils
import app.ui.loading.LoadingDialog
import app.ui.me.AvatarHelper
import app.ui.workspace.WorkspaceStore
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.android.m.retrofit.BaseApi
import com.votars.transcribe.R
import org.json.JSONObject

class WorkspaceSettingActivity : BaseAppCompatActivity(),
    WorkspacePresenter.WorkspaceView {

    val presenter = WorkspacePresenter()
    private var loadingDialog: LoadingDialog? = null

    // Looks up the layout's views and reports the first missing one by its resource name
    private val binding: ImageTextBadgeBinding by lazy {
        // findViewById only finds these views once the layout from getContentLayout is set, so
        // binding must not be read before that. The first read builds the binding and later reads
        // reuse it.
        val v = findViewById<View>(R.id.container)
        // The container is cast to LinearLayout before any child is checked, so a container of
        // another type fails here rather than with the missing-view message.
        val layout = v as LinearLayout
        // missingId is moved to each next ID just before that view is looked up, so a lookup that
        // returns null leaves that view's ID behind. For example, if iv_avatar is absent, the
        // message names iv_avatar.
        var missingId = R.id.icon_into
        val iconInto = ViewBindings.findChildViewById<ImageView>(v, R.id.icon_into)
        if (iconInto != null) {
            missingId = R.id.iv_avatar
            val avatar = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_avatar)
            if (avatar != null) {
                missingId = R.id.title_container
                val titleContainer = ViewBindings.findChildViewById<View>(v, R.id.title_container)
                if (titleContainer != null) {
                    // The title area is bound as its own TitleBarBinding rather than as a single
                    // view.
                    val titleBar = TitleBarBinding.bind(titleContainer)
                    missingId = R.id.tv_avatar
                    val avatarText = ViewBindings.findChildViewById<TextView>(v, R.id.tv_avatar)
                    if (avatarText != null) {
                        missingId = R.id.tv_workspace_name
                        val workspaceName =
                            ViewBindings.findChildViewById<TextView>(v, R.id.tv_workspace_name)
                        if (workspaceName != null) {
                            missingId = R.id.workspace_name_container
                            val nameContainer = ViewBindings.findChildViewById<LinearLayout>(
                                v,
                                R.id.workspace_name_container
                            )
                            if (nameContainer != null) {
                                return@lazy ImageTextBadgeBinding(
                                    layout,
                                    iconInto,
                                    avatar,
                                    titleBar,
                                    avatarText,
                                    workspaceName,
                                    nameContainer
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initWidgets() {
        binding.header.ivBack.setOnClickListener(
            ClickDispatcher(this, 21)
        )

        binding.header.tvTitle.visibility = View.GONE

        // The header is filled before the presenter is attached, since refreshWorkspaceInfo only
        // reads WorkspaceStore.
        refreshWorkspaceInfo()

        // This listener only fires while the container is enabled, and refreshWorkspaceInfo
        // enables it just for owners.
        binding.container.setOnClickListener(
            ActionClickListener(
                this,
                20
            )
        )

        // Attached last; WorkspaceTitleSaver reaches the loading callbacks through presenter.view.
        presenter.attach(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach in initWidgets.
        presenter.detach()
    }

    override fun setStatusBar() {
        super.setStatusBar()

        StatusBarUtils.applyTo(this)
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_workspace_setting_layout
    }

    override fun onLoadStart() {
        // The dialog is built on first use and then reused, so repeated loads show the same
        // instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        CommonUtils.showDialog(loadingDialog)
    }

    override fun onLoadComplete() {
        // Runs after a successful title update, once the store holds the new title, so the header
        // redraws from it. The dialog has already been dismissed by onLoadEnd.
        refreshWorkspaceInfo()
    }

    override fun onLoadEnd() {
        CommonUtils.dismissDialog(loadingDialog)
    }

    private fun refreshWorkspaceInfo() {
        // With no current workspace nothing is redrawn, and the views keep what they showed.
        WorkspaceStore.getCurrentWorkspace()?.let {
            AvatarHelper.bindAvatar(
                it.getIcon(),
                it.getTitle() ?: "",
                binding.badge,
                binding.titleText,
                false
            )

            binding.subtitleText.text = it.getTitle()

            // Only an owner sees the icon and gets an enabled container. A disabled view does not
            // call its click listener, so others get no response from the container.
            if (it.isOwner()) {
                binding.icon.visibility = View.VISIBLE
                binding.container.isEnabled = true
            } else {
                binding.icon.visibility = View.GONE
                binding.container.isEnabled = false
            }
        }
    }

    /**
     * Sends a new title for the current workspace as a JSON body with a single title field. The
     * title is also handed to WorkspaceTitleUpdater so it can be written locally once the server
     * accepts it.
     */
    class WorkspaceTitleSaver(private val activity: WorkspaceSettingActivity) :
        (String) -> Unit {
        override fun invoke(input: String) {
            val presenter = activity.presenter
            val workspace = WorkspaceStore.getCurrentWorkspace()
            // Without a current workspace the input is dropped and no dialog is shown.
            if (workspace != null) {
                // The dialog opened here is closed by the updater on both its success and its
                // failure path.
                presenter.view.onLoadStart()
                val jsonObject = JSONObject()
                JsonUtils.put(jsonObject, "title", input)
                presenter.repository
                    .restfulApi
                    .updateWorkspace(workspace.getId(), BaseApi.createRequestBody(jsonObject))
                    .enqueue(
                        CallbackObserver(
                            WorkspaceTitleUpdater(presenter, input),
                            FailureHandler(2)
                        )
                    )
            }
        }

    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
