/*
 * Hosts the account-deletion flow and chooses its first screen from the workspace list delivered
 * through the WorkspaceCreator callback. If every workspace is deletable it shows a confirmation
 * step; otherwise it lists the workspaces that block deletion, both in fragment_container. The
 * confirmation fragment's onConfirm swaps itself for DeleteAccountFragment, which later posts an
 * AccountDeletedEvent that this activity receives over EventBus and answers by finishing. The
 * presenter attach and EventBus register in initWidgets are paired with release and unregister in
 * onDestroy.
 */
package com.app.noteai.ui.tab.me.account

import account.AccountDeletedEvent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings
import app.click.ActionClickListener
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.app.noteai.ui.workspace.domains.Workspace
import com.votars.transcribe.R
import app.common.CommonUtils
import app.binding.LinearHeaderBinding
import app.binding.TitleBarBinding
import de.greenrobot.event.EventBus
import app.ui.loading.LoadingDialog
import ui.statusbar.StatusBarUtils
import utils.AppUtils
import app.ui.workspace.WorkspaceCreator

class DeleteAccountActivity : BaseAppCompatActivity(), WorkspaceCreator.Callback {
    // Binds the required child views of the container, naming the first one that is missing
    private val binding by AppUtils.viewBindings {
        val view = findViewById<View>(R.id.container)
        // The cast runs before any child lookup, so a container that is not a LinearLayout fails
        // with a ClassCastException rather than the missing-view message.
        val layout = view as LinearLayout
        var id = R.id.fragment_container
        // fragment_container is only checked for presence and is not stored in the binding. After
        // that check, id moves on to title_container so the exception names whichever lookup
        // failed.
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container) != null) {
            id = R.id.title_container
            val titleView = ViewBindings.findChildViewById<View>(view, R.id.title_container)
            if (titleView != null) {
                return@viewBindings LinearHeaderBinding(layout, TitleBarBinding.bind(titleView))
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private val presenter = WorkspaceCreator()

    /**
     * Created on the first onLoadStart and reused for every later load.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Kept as a field so the onConfirm lambda can remove this exact instance from the fragment
     * manager.
     */
    private var confirmFragment: DeleteAccountConfirmFragment? = null

    override fun getContentLayout(): Int {
        return R.layout.activity_delete_account_layout
    }

    override fun initWidgets() {
        // While registered, onEventMainThread receives AccountDeletedEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this)
        binding.header.ivBack.setOnClickListener(ActionClickListener(this, 14))
        binding.header.tvTitle.setText(R.string.delete_account)
        // The activity is attached as both context and Callback before load starts, so it is in
        // place to receive showWorkspaces and the loading hooks.
        presenter.attach(this, this)
        presenter.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
        EventBus.getDefault().unregister(this)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtils.applyTo(this)
    }


    /**
     * Example: with [A deletable, B not deletable], A is removed, allDeletable becomes false, and
     * the failed fragment lists only B. An empty list, or one where every workspace is deletable,
     * keeps allDeletable true and shows the confirm fragment.
     */
    override fun showWorkspaces(workspaces: List<Workspace>) {
        val fragment: Fragment
        // Removal works on this copy through the iterator, so the list passed in is left
        // unchanged.
        val tempWorkspaces = workspaces.toMutableList()
        var allDeletable = true

        // Deletable workspaces are dropped; any that remain block the deletion
        val iter = tempWorkspaces.listIterator()
        while (iter.hasNext()) {
            val ele = iter.next()
            if (ele.isDeletable()) {
                iter.remove()
            } else {
                allDeletable = false
            }
        }

        val transaction: FragmentTransaction
        if (allDeletable) {
            confirmFragment = DeleteAccountConfirmFragment()
            // On confirm, the confirm fragment is removed and DeleteAccountFragment added in one
            // transaction that runs immediately instead of being queued.
            confirmFragment!!.onConfirm = {
                supportFragmentManager.beginTransaction().remove(confirmFragment!!).add(
                    R.id.fragment_container, DeleteAccountFragment()
                ).commitNowAllowingStateLoss()
            }
            transaction = supportFragmentManager.beginTransaction()
            fragment = confirmFragment!!
        } else {
            // putParcelableArrayList takes an ArrayList of Parcelables, so the remaining blockers
            // are copied into one.
            val workspaces = ArrayList<Workspace>()
            workspaces.addAll(tempWorkspaces)
            transaction = supportFragmentManager.beginTransaction()


            val arguments = Bundle()
            arguments.putParcelableArrayList(DeleteAccountFailedFragment.WORKSPACES, workspaces)
            fragment = DeleteAccountFailedFragment()
            fragment.arguments = arguments
        }
        // Both branches commit with state loss allowed, so a call arriving after the activity's
        // state is saved does not throw.
        transaction.add(R.id.fragment_container, fragment).commitAllowingStateLoss()
    }

    override fun onWorkspaceSelected(workspace: Workspace) {
    }

    override fun onLoadStart() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        CommonUtils.showDialog(loadingDialog)
    }

    override fun onLoadEnd() {
        CommonUtils.dismissDialog(loadingDialog)
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. Finishing here ends the
     * flow once DeleteAccountFragment reports the deletion.
     */
    fun onEventMainThread(event: AccountDeletedEvent) {
        finish()
    }
}
