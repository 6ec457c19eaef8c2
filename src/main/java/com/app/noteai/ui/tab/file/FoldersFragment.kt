/*
 * Shows the contents of one folder at a time as a list of folders and documents, starting from the
 * root folder. Each loadFolder call clears the current FileListPresenter, attaches a new one to
 * this view and requests the first page in the saved sort order. The presenter reports back
 * through the FileListView callbacks, which post adapter changes to the main-thread handler.
 * Scrolling to the end calls reloadCurrent for the next page, and a page shorter than 20 items
 * turns load-more off. Rename, move and delete requests arrive as EventBus events; the fragment
 * registers for them in initWidgets and unregisters in onDestroy.
 */
package com.app.noteai.ui.tab.file

import app.adapter.ItemBinderAdapter
import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.AppUtils
import com.android.common.ui.ui.fragments.BaseDialogFragment
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.tab.file.domains.FolderInfo
import com.app.noteai.ui.transcription.detail.TranscriptionDetailActivity
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import com.aspsine.irecyclerview.footer.DefaultFooterView
import com.votars.transcribe.R
import app.binding.EndlessListBinding
import de.greenrobot.event.EventBus
import decoration.SpaceItemDecoration
import app.click.ActionClickListener2
import app.click.ClickDispatcher
import app.click.ConfirmDialog
import event.DocumentEvent
import app.ui.folder.DocumentListCallback
import app.ui.folder.FolderListCallback
import app.ui.folder.FoldersClickListener
import app.ui.folder.FoldersRefreshListener
import app.ui.folder.InputDialog
import app.filelist.DocumentHolder
import app.filelist.FolderHolder
import sort.SortConfig
import sort.SortStore
import app.common.CommonUtils
import app.common.ScreenUtils
import app.common.ToastUtils
import ui.viewholder.BaseViewHolder
import maintab.MinimizedWindow
import app.ui.workspace.WorkspaceViewHelper

open class FoldersFragment : BaseDialogFragment(), FileListPresenter.FileListView {
    /**
     * The super call must run first because it fills outRect; only after that is the top offset
     * overwritten for the first row.
     */
    class FoldersSpaceDecoration(spacing: Int) : SpaceItemDecoration(spacing) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // The first item gets no top spacing
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0
            }
        }
    }

    /**
     * Main-thread handler. Adapter updates and folder switches are posted through it, so they run
     * on the UI thread in the order they were posted.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds a mix of FolderInfo and Document rows. setupRecyclerView registers a folder holder for
     * view type 0 and a document holder for type 1.
     */
    val adapter = ItemBinderAdapter<Any, BaseViewHolder<Any>>()

    /**
     * Cleared and replaced by a newly attached instance on every loadFolder, and cleared again in
     * onDestroy. Every use goes through a null check.
     */
    var presenter: FileListPresenter? = FileListPresenter()

    /**
     * The folder whose contents are listed. The root folder shows the workspace header instead of
     * a title bar, and navigateUp stops there.
     */
    var currentFolder: FolderInfo = FolderInfo.rootDir

    /**
     * Looked up once, on the first getBinding call, from the view with id container, and reused
     * after that.
     */
    private val binding: Lazy<EndlessListBinding> = lazy {
        EndlessListBinding.bind(
            findViewById(R.id.container)
        )
    }

    /**
     * Entering a folder is asynchronous: the posted block switches currentFolder, refreshes the
     * header, empties the list and then loads. Documents go to DocumentOpener with source "files".
     * Entries of any other type are ignored.
     */
    fun openItem(entry: Any) {
        when (entry) {
            is FolderInfo -> handler.post { currentFolder = entry; updateHeader(); adapter.clear(); loadFolder() }
            is Document -> DocumentOpener.open(context, entry, "files", presenter)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        fullScreen = true
    }

    /**
     * Starts a fresh first page for currentFolder. It re-enables load-more, replaces the presenter
     * and resets its cached and filtered results to null before any request, so rows from the
     * previous folder are not merged in. The sort flag becomes the string the repository takes;
     * for example, descending=true gives "desc".
     */
    open fun loadFolder() {
        val folder = currentFolder
        getBinding().recyclerView.setLoadMoreEnabled(true)
        val sortConfig = SortStore.get()
        presenter?.clear()
        presenter = FileListPresenter().also { presenter -> presenter.attach(context, this) }
        presenter?.let {
            val sortDirection =
                if (sortConfig.descending) "desc" else "asc"
            val sortKey = sortConfig.orderType
            it.cachedItems = null
            it.filteredDocuments = null
            it.view.onLoadStart()
            // Both trailing arguments are null here, while MoveFoldersFragment passes 1L and the
            // user id in the same places.
            it.loadRootPage(
                folder,
                sortKey,
                sortDirection,
                null,
                null
            )
            val isRoot =
                FolderInfo.rootDir == folder
            val repo = it.documentRepository
            // The root folder queries documents with searchParagraphs, and a subfolder uses
            // loadParagraphs with its id. Both start at 0L, where reloadCurrent later passes the
            // id of the selected item.
            if (isRoot) {
                repo.searchParagraphs(
                    sortKey,
                    sortDirection,
                    0L,
                    DocumentListCallback(it, folder, 0)
                )
            } else {
                repo.loadParagraphs(
                    folder.id,
                    sortKey,
                    sortDirection,
                    0L,
                    FolderListCallback(it, folder, 1)
                )
            }
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_audios_layout
    }

    /**
     * Opens a text dialog prefilled with the item's title. The title is an empty string when it is
     * null or when the item is neither type. On confirm, the title is changed in memory and sent
     * to the presenter, the row is redrawn in place, and rename_file is logged with the type
     * "folder" or "file".
     */
    fun onEventMainThread(event: FileActionsDialog.RenameAction) {
        val context = context ?: return
        val item = event.file
        val text = when (item) {
            is FolderInfo -> item.title ?: ""
            is Document -> item.title ?: ""
            else -> ""
        }
        InputDialog(
            context,
            getString(R.string.rename_file_title),
            text
        ) { value: String ->
            var type = ""

            (item as? FolderInfo)?.let { folder ->
                folder.title = value
                presenter?.updateFolder(folder.id, name = value)
                type = "folder"
            }

            (item as? Document)?.let { document ->
                document.title = value
                presenter?.updateDocument(document.id, name = value)
                type = "file"
            }

            adapter.notifyItemChanged(adapter.items.indexOf(item))
            val bundle = Bundle()
            bundle.putString("type", type)
            AnalyticsTracker.getInstance().logEvent(bundle, "rename_file")
        }.let {
            CommonUtils.showDialog(
                it
            )
        }
    }

    fun getBinding(): EndlessListBinding = binding.value

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in initWidgets, so events stop reaching
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
        presenter?.clear()
    }

    /**
     * Handles load-more. If no item is selected, only the loading indicator is reset. A selected
     * folder asks the presenter for its folder page. A selected document repeats loadFolder's
     * query with the item's id in place of 0L, using callback index 1 at root and 2 in a
     * subfolder, where the first page used 0 and 1.
     */
    open fun reloadCurrent() {
        val item = adapter.selectedItem()
        if (item == null) {
            onLoadEnd()
            return
        }

        val sortConfig = SortStore.get()
        val sortKey = sortConfig.orderType
        val sortOrder =
            if (sortConfig.descending) "desc" else "asc"

        val presenter = presenter
        when (item) {
            is FolderInfo -> presenter?.loadFolder(currentFolder, item, sortKey, sortOrder, null, null)
            is Document -> {
                val folder = presenter ?: return
                val isRoot = FolderInfo.rootDir == currentFolder
                if (isRoot) {
                    folder.documentRepository.searchParagraphs(
                        sortKey,
                        sortOrder,
                        item.id,
                        DocumentListCallback(folder, currentFolder, 1)
                    )
                } else {
                    folder.documentRepository.loadParagraphs(
                        currentFolder.id,
                        sortKey,
                        sortOrder,
                        item.id,
                        FolderListCallback(folder, currentFolder, 2)
                    )
                }
            }
        }
    }

    /**
     * The root folder shows the workspace header and hides the title bar; any other folder shows
     * the title bar with its title. The new-folder button appears only when the user owns
     * currentFolder.
     */
    fun updateHeader() {
        val folder = currentFolder
        if (folder == FolderInfo.rootDir) {
            getBinding().workspaceContainer.container.visibility = View.VISIBLE
            getBinding().commonTitleLayout.container.visibility = View.GONE
        } else {
            getBinding().workspaceContainer.container.visibility = View.GONE
            getBinding().commonTitleLayout.container.visibility = View.VISIBLE
            getBinding().commonTitleLayout.tvTitle.text = currentFolder.title
        }
        if (currentFolder.isOwner) {
            getBinding().ivMkDir.visibility = View.VISIBLE
        } else {
            getBinding().ivMkDir.visibility = View.GONE
        }
    }

    /**
     * Sets up the two row types, 12 dp spacing, and a load-more footer wired to reloadCurrent, and
     * routes row clicks to FoldersRefreshListener. MoveFoldersFragment calls this through super
     * before adding its own registrations.
     */
    open fun setupRecyclerView() {

        adapter.registerItem(0, R.layout.folder_item_layout, FolderHolder::class.java)
        adapter.registerItem(1, R.layout.doc_item_layout, DocumentHolder::class.java)
        getBinding().recyclerView.setAdapter(adapter)
        getBinding().recyclerView.setLayoutManager(LinearLayoutManager(context))
        getBinding().recyclerView.addItemDecoration(
            FoldersSpaceDecoration(
                ScreenUtils.dp2px(
                    12.0f
                )
            )
        )
        getBinding().recyclerView.setLoadMoreFooterView(DefaultFooterView(getContext()))
        getBinding().recyclerView.setLoadMoreEnabled(true)
        getBinding().recyclerView.setOnLoadMoreListener { reloadCurrent() }
        adapter.onItemClickListener = FoldersRefreshListener(this)
    }

    /**
     * Replaces every row with a new first page, then refreshes the header and the empty state, all
     * on the main thread.
     */
    override fun showFileList(list: ArrayList<Any>) {
        handler.post { adapter.setItems(list); updateHeader(); showEmptyStateIfNeeded() }
    }

    fun updateSortUi(config: SortConfig) {
        getBinding().tvSort.text = config.label
        // The arrow is flipped for ascending order
        getBinding().ivSort.rotationX = if (config.descending) 0f else 180f
    }

    /**
     * loadFolder runs last because its callbacks touch the adapter and views that are set up above
     * it.
     */
    override fun initWidgets(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        getBinding().swipeRefreshLayout.setOnRefreshListener(FoldersRefreshListener(this))
        WorkspaceViewHelper().bindWorkspaceView(
            activity as AppCompatActivity,
            getBinding().workspaceContainer.ivWorkspace,
            getBinding().workspaceContainer.tvCover,
            getBinding().workspaceContainer.tvWorkspaceName,
            null
        )
        setupRecyclerView()
        updateSortUi(SortStore.get())
        getBinding().ivSearch.setOnClickListener(FoldersClickListener(this, 0))
        getBinding().sortContainer.setOnClickListener(ActionClickListener2(this, 14))
        getBinding().ivMkDir.setOnClickListener(ClickDispatcher(this, 17))
        getBinding().commonTitleLayout.ivBack.setOnClickListener(
            FoldersClickListener(
                this,
                1
            )
        )
        getBinding().ivMkDir.visibility = if (currentFolder.isOwner) View.VISIBLE else View.GONE
        loadFolder()
    }

    /**
     * Opens a MoveFoldersFragment picker and passes the item under KEY_TARGET_FILE when it is
     * Parcelable. When a folder is picked, the item is sent to the presenter with the target's id
     * and move_file is logged. An item of another type is not updated, but the event is still
     * logged.
     */
    fun onEventMainThread(event: FileActionsDialog.MoveAction) {
        val item = event.file
        val folder = MoveFoldersFragment()
        val bundle = Bundle()
        (item as? Parcelable)?.let { bundle.putParcelable("KEY_TARGET_FILE", it) }
        folder.arguments = bundle
        folder.listener = object : MoveFoldersFragment.OnFolderPickedListener {
            override fun onFolderPicked(target: FolderInfo) {
                when (item) {
                    is FolderInfo -> {
                        presenter?.updateFolder(item.id, target.id)
                    }

                    is Document -> {
                        presenter?.updateDocument(item.id, target.id)
                    }
                }

                AnalyticsTracker.getInstance().logEvent("move_file")
            }
        }
        folder.show(childFragmentManager, "")
    }

    /**
     * An empty list shows the empty state and hides the sort bar.
     */
    fun showEmptyStateIfNeeded() {
        if (adapter.items.isEmpty()) {
            getBinding().emptyViewContainer.emptyState.visibility = View.VISIBLE
            getBinding().sortContainer.visibility = View.GONE
        } else {
            getBinding().emptyViewContainer.emptyState.visibility = View.GONE
            getBinding().sortContainer.visibility = View.VISIBLE
        }
    }

    /**
     * After confirmation, a Document is deleted with deleteDocument; otherwise a FolderInfo is
     * deleted with deleteFolder. The folder branch runs only when the document branch yields null.
     */
    fun onEventMainThread(event: FileActionsDialog.DeleteAction) {
        val context = context ?: return
        CommonUtils.showDialog(
            ConfirmDialog(
                context,
                R.string.is_sure_delete_task,
                ConfirmDialog.ConfirmListener { (event.file as? Document)?.let { presenter?.deleteDocument(it) } ?: (event.file as? FolderInfo)?.let { presenter?.deleteFolder(it) } }
            )
        )
    }

    /**
     * Appends a page. A page with fewer than 20 items is treated as the last one and switches
     * load-more off: 20 items leave it on, while 7 turn it off.
     */
    override fun showItems(data: List<Any>) {
        handler.post { adapter.addItems(data); getBinding().recyclerView.d(); if (data.size < 20) getBinding().recyclerView.setLoadMoreEnabled(false); showEmptyStateIfNeeded() }
    }

    /**
     * Runs directly, not through the handler. It removes the row by equality, redraws the whole
     * list and shows a success toast.
     */
    override fun onDocumentDeleted(item: Any) {
        adapter.items.remove(item)
        adapter.notifyDataSetChanged()
        ToastUtils.showToast(AppUtils.getAppContext(), R.string.delete_success)
    }

    /**
     * Any DocumentEvent reloads the current folder from its first page.
     */
    fun onEventMainThread(event: DocumentEvent) {
        loadFolder()
    }

    /**
     * Shows the refresh spinner, hides the empty view while loading, and turns load-more back on
     * after a previous short page.
     */
    override fun onLoadStart() {
            getBinding().swipeRefreshLayout.isRefreshing  = true
            getBinding().emptyViewContainer.emptyState.visibility = View.GONE
            getBinding().recyclerView.setLoadMoreEnabled(true)
        }

    override fun onLoadEnd() {
        getBinding().swipeRefreshLayout.isRefreshing  = false
        getBinding().recyclerView.d()
    }

    /**
     * Every folder update reported by the presenter reloads the list and logs create_folder.
     */
    override fun onFolderUpdated(folder: FolderInfo) {
        loadFolder()
        AnalyticsTracker.getInstance().logEvent("create_folder")
    }

    override fun showEmptyState() {
        loadFolder()
    }

    /**
     * Returns true whenever currentFolder is not the root, so the back press is consumed even when
     * the parent is null and nothing opens. The parent folder opens later, through openItem's
     * posted block.
     */
    fun navigateUp(): Boolean {
        if (currentFolder != FolderInfo.rootDir) {
            currentFolder.parentFolder?.let { openItem(it) }
            return true
        }
        return false
    }


    override fun onFilesChanged() {
        loadFolder()
    }

    override fun onFolderSelected(folder: FolderInfo) {
        openItem(folder)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Chooses a screen by document state, checked in this order: transcribing, success, failed,
     * anything else. A transcribing document reopens the minimized window if that window holds it,
     * shows a stop alert if another document holds it, and otherwise starts instant transcription.
     * A successful document opens the detail screen, a failed one offers deletion, and any other
     * state shows a toast. A null context does nothing.
     */
    object DocumentOpener {
        fun open(context: Context?, item: Document, source: String?, presenter: FileListPresenter?) {
            context ?: return
            if (item.isTranscribing) {
                if (item == MinimizedWindow.document) {
                    MinimizedWindow.reopen(context, false)
                } else if (MinimizedWindow.document != null) {
                    MinimizedWindow.showStopAlert(context, true)
                } else {
                    InstantTranscriptionActivity.Launcher.start(
                        context,
                        item,
                        true
                    )
                }
            } else if (item.isSuccess) {
                TranscriptionDetailActivity.Launcher.start(context, item, source)
            } else if (item.isFailed) {
                ConfirmDialog(
                    context,
                    R.string.transcribe_failed_alert,
                    ConfirmDialog.ConfirmListener { presenter?.deleteDocument(item) }
                ).let {
                    CommonUtils.showDialog(
                        it
                    )
                }
            } else {
                ToastUtils.showToast(
                    AppUtils.getAppContext(),
                    R.string.transcribe_not_start_alert
                )
            }
        }
    }
}
