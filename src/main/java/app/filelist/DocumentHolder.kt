/*
 * Binds a Document into a list row. It loads the icon with Glide and fills in the creator name,
 * creation date, title and duration. The settings icon shows only for owners or for a permission
 * level of at least 1. The adapter calls bind(position, data), which forwards to the open
 * bind(data, position) so subclasses can adjust the row after the base binding.
 */
package app.filelist

import android.view.View
import app.binding.ItemDocumentBinding
import app.common.CommonUtils
import app.paragraph.ControlClickListener
import app.ui.workspace.WorkspaceStore
import app.util.formatDate
import com.app.noteai.ui.tab.file.domains.Document
import com.bumptech.glide.Glide
import ui.viewholder.BaseViewHolder

open class DocumentHolder(view: View) : BaseViewHolder<Document>(view) {

    private val binding by lazy { ItemDocumentBinding.bind(view) }

    val getBinding get() = binding

    open fun bind(data: Document?, position: Int) {
        // A null document returns at once, so a reused row keeps whatever the previous bind wrote.
        data ?: return
        Glide.with(getBinding.ivAudioType).load(data.iconRes).into(getBinding.ivAudioType)

        // With no current workspace the lookup uses id 0; an unknown member gives an empty creator
        // name.
        val workspaceId = WorkspaceStore.currentWorkspace?.id ?: 0L
        getBinding.tvCreatorName.setText(WorkspaceStore.findMember(workspaceId, data.userId)?.user?.name.orEmpty())
        getBinding.tvCreateTime.setText(data.createdAt.formatDate())
        getBinding.tvFileName.setText(data.title)
        // The duration is divided by 1000 before formatting, so 125000 becomes 125.
        getBinding.tvAudioDuration.setText(CommonUtils.formatDuration(data.duration / 1000))
        val showActions = data.isOwner || data.getEffectivePermission() >= 1
        getBinding.ivSetting.setVisibility(if (showActions) View.VISIBLE else View.GONE)
        getBinding.ivSetting.setOnClickListener(ControlClickListener(2, this, data))
    }

    override fun bind(position: Int, data: Document?) {
        bind(data,position)
    }

    companion object {
        const val viewType = 0
    }
}
