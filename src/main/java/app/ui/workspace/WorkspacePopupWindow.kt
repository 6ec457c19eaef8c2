/*
 * Builds a full-width drop-down that lists the stored workspaces followed by a "create workspace"
 * entry. A tap on any row closes the popup and hands that Workspace, or the createSign marker, to
 * WorkspaceClickHandler. After a delay the list scrolls to the current workspace and shows its
 * selected mark. Rows draw their icons through AvatarHelper with rounded placeholders.
 */
package app.ui.workspace

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import adapter.OnItemClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinderAdapter
import decoration.SpaceItemDecoration
import com.app.noteai.ui.workspace.domains.Workspace
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder
import app.ui.me.AvatarHelper

class WorkspacePopupWindow(
    activity: AppCompatActivity,
    menu: WorkspaceClickHandler
) : PopupWindow() {

    init {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.workspace_pop_window, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.contentView = contentView
        // A focusable popup takes key and touch focus, so the back key closes it.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val adapter = ItemBinderAdapter<Workspace, WorkspaceViewHolder>()
        // Only one row type, 0, is registered, so workspace rows and the create entry share the
        // same layout and view holder.
        adapter.registerItem(
            0,
            R.layout.workspace_item_layout,
            WorkspaceViewHolder::class.java
        )
        val rv = contentView.findViewById<RecyclerView>(R.id.rv_workspace)
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(activity)
        rv.addItemDecoration(SpaceItemDecoration(activity))
        // A separate copy is handed to the adapter, the create entry last; when nothing is stored,
        // only the create entry shows.
        val list = mutableListOf<Workspace>()
        WorkspaceStore.getWorkspaces()?.let {
            list.addAll(it)
        }
        list.add(Workspace.createSign)
        adapter.setItems(list)
        // The popup is dismissed before the handler runs, so it is already gone when the handler
        // opens its next screen or dialog.
        adapter.onItemClickListener = OnItemClickListener { _, workspace -> dismiss(); menu.invoke(workspace) }
        val curWorkspace = WorkspaceStore.getCurrentWorkspace()
        curWorkspace?.let {
            // The 200 ms delay lets the list lay out before scrolling; the inner post waits for
            // the row at that position to get a view holder. indexOf uses Workspace equality, and
            // a current workspace missing from the list marks nothing. Because bind hides the
            // selected mark, the mark disappears again if that row is rebound.
            rv.postDelayed({ val index = adapter.items.indexOf(curWorkspace); if (index >= 0) { rv.scrollToPosition(index); rv.post { rv.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<View>(R.id.iv_selected)?.visibility = View.VISIBLE } } }, 200)
        }
    }

    class WorkspaceViewHolder(view: View) : BaseViewHolder<Workspace>(view) {
        private val iconView: ImageView = findViewById(R.id.iv_workspace)
        private val nameView: TextView = findViewById(R.id.tv_workspace_name)
        private val selectedView: ImageView = findViewById(R.id.iv_selected)
        private val workspaceNameView: TextView = findViewById(R.id.tv_workspace)
        override fun bind(
            position: Int,
            data: Workspace?
        ) {
            // A null item leaves the row exactly as it was.
            data?.let {
                selectedView.visibility = View.GONE
                // The createSign marker gets a fixed icon and label; nameView is left untouched
                // here.
                if (data == Workspace.createSign) {
                    iconView.setImageResource(R.drawable.icon_create_workspace)
                    workspaceNameView.text = context.getString(R.string.createWorkSpace)
                    workspaceNameView.setTextColor(context.getColor(R.color.color_6480FC))
                } else {
                    // Visibility is forced on because bindAvatar never changes iconView's
                    // visibility; a null title becomes "", which gives a blank letter on the first
                    // color pair.
                    iconView.visibility = View.VISIBLE
                    AvatarHelper.bindAvatar(data.icon, data.title ?: "", iconView, nameView, false)
                    workspaceNameView.text = data.title
                    workspaceNameView.setTextColor(context.getColor(R.color.color_333333))
                }
            }
        }

    }

}
