/*
 * Binds a FolderInfo into a list row with its creator name, creation time and title. The settings
 * icon is shown only to owners or for an effective permission of at least 1, and a click on it
 * goes to ItemClickListener type 0.
 */
package app.filelist

import android.view.View
import app.binding.ItemFolderBinding
import app.ui.workspace.WorkspaceStore
import app.util.formatDate
import com.app.noteai.ui.tab.file.domains.FolderInfo
import ui.viewholder.BaseViewHolder

open class FolderHolder(view: View) : BaseViewHolder<FolderInfo>(view) {

    private val binding by lazy { ItemFolderBinding.bind(view) }

    val getBinding get() = binding

    open fun bind(data: FolderInfo?, position: Int) {
        data ?: return
        val workspaceId = WorkspaceStore.currentWorkspace?.id ?: 0L
        // Falls back to workspace id 0 and an empty name when the workspace or member is missing.
        getBinding.tvCreatorName.setText(WorkspaceStore.findMember(workspaceId, data.userId)?.user?.name.orEmpty())
        getBinding.tvCreateTime.setText(data.createTime.formatDate())
        getBinding.tvFileName.setText(data.title)

        val showActions = data.isOwner || data.effectivePermission >= 1
        getBinding.ivSetting.setVisibility(if (showActions) View.VISIBLE else View.GONE)
        // Type 0 opens the folder actions dialog with this holder's context.
        getBinding.ivSetting.setOnClickListener(ItemClickListener(0, this, data))
    }

    override fun bind(position: Int, data: FolderInfo?) {
        bind(data, position)
    }
}
