/*
 * Reuses the folder browser as a picker for the destination of a move. Loading and paging use the
 * same FileListPresenter calls as the base class, but pass 1L and the current user's id, and only
 * folder rows page further. It uses plain row holders and a layout with a move-confirm button. Its
 * list updates skip the base header and empty-state refresh.
 */
package com.app.noteai.ui.tab.file

import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import com.app.noteai.ui.tab.file.domains.FolderInfo
import com.votars.transcribe.R
import app.click.ActionClickListener2
import app.filelist.PlainDocumentHolder
import app.filelist.PlainFolderHolder
import sort.SortStore
import user.UserSession

class MoveFoldersFragment : FoldersFragment() {

    /**
     * Read from the KEY_TARGET_FILE argument in initWidgets. It stays null until then, and also
     * when no Parcelable was passed.
     */
    var targetFile: Parcelable? = null
    var listener: OnFolderPickedListener? = null

    /** The folder the picked item moves into: the one the picker shows. */
    val selectedFolder: FolderInfo?
        get() = currentFolder

    companion object {
        const val INITIAL_VALUE2 = 0
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_audios_move_layout
    }

    /**
     * Pages only from a selected folder. With no selection, a selected document or no presenter,
     * it returns without sending a request.
     */
    override fun reloadCurrent() {
        val selected = adapter.selectedItem() ?: return
        val sortConfig = SortStore.get()
        if (selected is FolderInfo) {
            val presenter = presenter ?: return
            val base = currentFolder
            val orderType = sortConfig.orderType
            val order = if (sortConfig.descending) "desc" else "asc"
            val id = UserSession.get().currentUser.id
            presenter.loadFolder(base, selected, orderType, order, 1L, id.toLong())
        }
    }

    /**
     * Follows the same sequence as the base loadFolder, with three differences: the presenter is
     * attached to the activity, filteredDocuments starts as an empty list, and no separate
     * document query follows the root page.
     */
    override fun loadFolder() {
        val folder = currentFolder
        getBinding().recyclerView.setLoadMoreEnabled(true)
        val sortConfig = SortStore.get()
        presenter?.clear()
        presenter = FileListPresenter().also { presenter ->
            presenter.attach(activity, this)
        }
        presenter?.let {
            val sortOrder = if (sortConfig.descending) "desc" else "asc"
            val sortKey = sortConfig.orderType
            it.cachedItems = null
            it.filteredDocuments = emptyList()
            it.view.onLoadStart()
            it.loadRootPage(folder, sortKey, sortOrder, 1L, UserSession.get().currentUser.id.toLong())
        }
    }

    /**
     * Runs the base setup first, then registers the plain holders for view types 0 and 1.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        adapter.registerItem(0, R.layout.folder_item_layout, PlainFolderHolder::class.java)
        adapter.registerItem(1, R.layout.doc_item_layout, PlainDocumentHolder::class.java)
    }

    override fun showItems(data: List<Any>) {
        handler.post { adapter.addItems(data); getBinding().recyclerView.d(); if (data.size < 20) getBinding().recyclerView.setLoadMoreEnabled(false) }
    }

    override fun showFileList(list: ArrayList<Any>) {
        handler.post { adapter.setItems(list) }
    }

    /**
     * super.initWidgets already starts the first load, so targetFile is set after that request has
     * begun.
     */
    override fun initWidgets(bundle: Bundle?) {
        super.initWidgets(bundle)
        targetFile = arguments?.getParcelable("KEY_TARGET_FILE")
        (findViewById(R.id.tv_move_confirm) as TextView).setOnClickListener(ActionClickListener2(this, 15))
    }

    fun interface OnFolderPickedListener {
        fun onFolderPicked(item: FolderInfo)
    }
}
