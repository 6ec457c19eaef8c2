/*
 * Lists the workspaces that stop the account from being deleted, one row each with a reason. The
 * activity passes them as a parcelable list under WORKSPACES. initWidgets loads them into an
 * ItemBinderAdapter whose single item type, 0, binds rows through WorkspaceViewHolder. The holder
 * picks the reason text from ownership, subscription state and used seats, and sets the workspace
 * title in bold.
 */
package com.app.noteai.ui.tab.me.account

import app.adapter.ItemBinderAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.common.ui.ui.fragments.BaseFragment
import com.app.noteai.ui.workspace.domains.Workspace
import com.votars.transcribe.R
import user.UserSession
import ui.viewholder.BaseViewHolder

class DeleteAccountFailedFragment : BaseFragment() {
    class WorkspaceViewHolder(view: View) :
        BaseViewHolder<Workspace?>(view) {
        private val reasonView: TextView

        init {
            reasonView = findView(R.id.tv_reason)
        }

        /**
         * Three cases produce text: the current user owns the workspace and it has an active
         * subscription; they own it and it has more than one used seat; or someone else owns it.
         * An owned workspace matching neither case leaves content null, and the row's text is not
         * changed.
         */
        override fun bind(position: Int, item: Workspace?) {
            if (item == null) {
                return
            }

            // The owner id is turned into a string and checked against the session user.
            val isMine = UserSession.isCurrentUser(item.getOwnerId().toString())
            val title = item.getTitle() ?: ""
            var content: SpannableString? = null
            var start: Int
            var end: Int

            if (isMine) {
                if (item.getSubscription() != null && item.getSubscription()!!.isActive()) {
                    content = SpannableString(item.getTitle() + " " + context.getString(R.string.delete_workspace_has_subscription))
                    // The title is bolded where it first occurs. For title "Team" at the start of
                    // the text, start is 0 and end is 4.
                    start = content.indexOf(title)
                    end = start + title.length
                    content.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (item.getUsedSeat() > 1) {
                    // Here the title follows delete_tip1 and a space, so unless the tip itself
                    // contains the title, start equals the tip's length plus one.
                    content = SpannableString(context.getString(R.string.delete_tip1) + " " + item.getTitle() + " " + context.getString(R.string.delete_tip1_1_app))
                    start = content.indexOf(title)
                    end = start + title.length
                    content.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                content = SpannableString(context.getString(R.string.delete_tip2) + " " + item.getTitle() + " " + context.getString(R.string.delete_tip2_1))
                start = content.indexOf(title)
                end = start + title.length
                content.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (content != null) {
                reasonView.text = content
            }
        }
    }

    private val adapter = ItemBinderAdapter<Workspace?, WorkspaceViewHolder>()

    override fun getContentLayout(): Int {
        return R.layout.fragment_delete_account_failed_layout
    }

    override fun initWidgets(bundle: Bundle?) {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter.registerItem(
            0,
            R.layout.item_delete_account_failed_layout,
            WorkspaceViewHolder::class.java
        )
        recyclerView.adapter = adapter
        // If there are no arguments or no list under the key, the adapter gets an empty list.
        val workspaces = arguments?.getParcelableArrayList<Workspace?>(WORKSPACES)
        adapter.setItems(workspaces ?: emptyList())
    }

    companion object {
        const val WORKSPACES = "WORKSPACES"
    }
}
