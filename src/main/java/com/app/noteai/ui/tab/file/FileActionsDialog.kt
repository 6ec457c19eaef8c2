/*
 * Shows a bottom sheet for one Document or FolderInfo with its name and with rename, move and
 * delete actions. Each action is shown or hidden based on the item's effective permission, its
 * ownership and whether it is transcribing. The view binding is built lazily on first use in
 * bindData by looking up four child views of the container. A tapped action closes the sheet
 * through cancel, passing a small wrapper object that holds the item. Items of any other type get
 * every action hidden.
 */
package com.app.noteai.ui.tab.file

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.android.common.ui.ui.widgets.TextDrawableView
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.tab.file.domains.FolderInfo
import com.votars.transcribe.R
import app.binding.TagsBinding
import app.ui.loading.BaseBottomSheetDialog
import utils.AppUtils

class FileActionsDialog(
    context: Context,
    private val fileName: String,
    val file: Any
) : BaseBottomSheetDialog(context) {

    /**
     * Each step sets missingId before looking up the next view, so a failure reports the first
     * absent view; e.g. if tv_move is missing, the exception names tv_move's resource.
     */
    private val binding by AppUtils.lazy {
        val view = findViewById<View>(R.id.container)
        val layout = view as LinearLayout
        var missingId = R.id.tv_delete
        val tvDelete = ViewBindings.findChildViewById<TextDrawableView>(view, R.id.tv_delete)
        if (tvDelete != null) {
            missingId = R.id.tv_file_name
            val tvFileName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_file_name)
            if (tvFileName != null) {
                missingId = R.id.tv_move
                val tvMove = ViewBindings.findChildViewById<TextDrawableView>(view, R.id.tv_move)
                if (tvMove != null) {
                    missingId = R.id.tv_rename
                    val tvRename = ViewBindings.findChildViewById<TextDrawableView>(view, R.id.tv_rename)
                    if (tvRename != null) {
                        return@lazy TagsBinding(layout, tvDelete, tvFileName, tvMove, tvRename)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getLayoutRes(): Int =
        R.layout.dialog_file_actions_layout

    /**
     * Ownership and permission depend on the item's type. For a FolderInfo, isLoading stays false,
     * so its delete entry is never hidden for transcription.
     */
    override fun bindData() {
        binding.tvTitle.text = fileName

        // 判断文件所有者和编辑权限
        var hasEditPermission = false
        var isOwner = false
        var isLoading = false

        when (file) {
            is Document -> {
                // Any non-zero effective permission counts as edit rights. That value is the
                // highest permission on the document or anywhere in its parent folder chain.
                hasEditPermission = file.getEffectivePermission() != 0
                isOwner = file.isOwner
                isLoading = file.isTranscribing()
            }
            is FolderInfo -> {
                hasEditPermission = file.effectivePermission != 0
                isOwner = file.isOwner
            }
        }

        // 重命名：仅在有编辑权限时显示
        binding.tagThree.visibility = if (hasEditPermission) View.VISIBLE else View.GONE
        binding.tagThree.setOnClickListener {
            cancel(RenameAction(file))
        }

        // 移动和删除：仅适用于所有者
        if (isOwner) {
            binding.tagTwo.visibility = View.VISIBLE
            // 转录处理期间隐藏删除
            binding.tagOne.visibility = if (isLoading) View.GONE else View.VISIBLE

            // 移动
            binding.tagTwo.setOnClickListener {
                cancel(MoveAction(file))
            }

            // 删除
            binding.tagOne.setOnClickListener {
                cancel(DeleteAction(file))
            }
        } else {
            binding.tagTwo.visibility = View.GONE
            binding.tagOne.visibility = View.GONE

        }
    }

    /**
     * Exposes the same object that the action wrappers carry.
     */
    val item: Any
        get() = file

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    class DeleteAction(val file: Any)

    class RenameAction(val file: Any)

    class MoveAction(val file: Any)
}
