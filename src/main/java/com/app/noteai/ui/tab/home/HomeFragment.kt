/*
 * Home screen fragment that shows up to five upcoming calendar events in a banner and a
 * refreshable list of recent documents. Three presenters are attached in initWidgets and detached
 * in onDestroy, and each hands results back through the view interfaces this fragment implements.
 * loadRecentDocuments requests recent documents and also starts an event load; it runs on resume
 * and whenever the fragment is unhidden, except on the first hidden change. An observer on the
 * price loading state shows or hides a prompt that opens the members screen.
 */
package com.app.noteai.ui.tab.home

import adapter.OnItemClickListener
import android.content.Intent
import callback.ResponseCallback
import parser.WorkspaceParser
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import utils.AppUtils

import com.android.common.ui.ui.fragments.BaseFragment
import com.app.noteai.ui.tab.calender.CalenderPresenter
import com.app.noteai.ui.tab.calender.domains.CalenderEvent
import com.app.noteai.ui.tab.file.FoldersFragment
import com.app.noteai.ui.tab.file.FileListPresenter
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.tab.file.domains.FolderInfo
import com.app.noteai.ui.tab.me.member.MembersActivity
import com.app.noteai.ui.tab.me.member.MemberPresenter
import com.votars.transcribe.R

import app.adapter.ItemBinderAdapter
import billing2.PriceParser
import observer.CallbackObserver
import app.binding.HomeBannerBinding
import app.ui.tab.CalendarBannerAdapter
import app.ui.tab.DocumentViewHolder
import app.ui.tab.HomeOffsetListener
import app.ui.tab.TopItemDecoration
import user.UserSession
import app.common.ScreenUtils
import app.common.ToastUtils
import app.ui.workspace.WorkspaceStore
import app.ui.workspace.WorkspaceViewHelper

class HomeFragment : BaseFragment(), CalenderPresenter.CalenderView, HomePresenter.HomeView,
    FileListPresenter.FileListView {

    /**
     * Bound on first access, so it needs the inflated view, and initWidgets is the first place
     * that touches it.
     */
    val mBinding by lazy { HomeBannerBinding.bind(findViewById(R.id.container)) }
    val calendarPresenter: CalenderPresenter = CalenderPresenter()
    val recentDocsPresenter: HomePresenter = HomePresenter()
    val fileListPresenter: FileListPresenter = FileListPresenter()
    /**
     * Its items list is edited in place and then redrawn with notifyDataSetChanged, rather than
     * being replaced.
     */
    val docAdapter = ItemBinderAdapter<Document, DocumentViewHolder>()
    var bannerAdapter: CalendarBannerAdapter? = null

    // The first visibility change after creation is ignored.
    var skipNextHidden = true
    override fun getContentLayout(): Int {
        return R.layout.fragment_home_layout
    }

    override fun onDocumentDeleted(item: Any) {
        // Non-Document items are ignored, and the document is removed by equality from the list
        // shown.
        if (item is Document) {
            docAdapter.items.remove(item)
            docAdapter.notifyDataSetChanged()
            ToastUtils.showErrorToast(AppUtils.getContext(), R.string.delete_success)
        }
    }

    override fun initWidgets(savedInstanceState: Bundle?) {
        // Every document row uses view type 1 with the same layout and holder.
        docAdapter.registerItem(1, R.layout.doc_item_layout, DocumentViewHolder::class.java)
        mBinding.list.adapter = docAdapter
        mBinding.list.layoutManager = LinearLayoutManager(activity)
        mBinding.list.addItemDecoration(
            TopItemDecoration(
                ScreenUtils.dp2px(12f)
            )
        )
        // A tapped document opens with the source tag "home", reusing this fragment's file list
        // presenter.
        docAdapter.onItemClickListener = OnItemClickListener { _, document ->
            FoldersFragment.DocumentOpener.open(requireContext(), document, "home", fileListPresenter)
        }
        WorkspaceViewHelper().bindWorkspaceView(
            activity as AppCompatActivity,
            mBinding.workspaceContainer.ivWorkspace,
            mBinding.workspaceContainer.tvCover,
            mBinding.workspaceContainer.tvWorkspaceName,
            null
        )
        mBinding.refreshLayout.setOnRefreshListener { loadRecentDocuments() }
        mBinding.appBar.addOnOffsetChangedListener(HomeOffsetListener(this))
        mBinding.emptyState.root.setOnClickListener { startActivity(Intent(requireContext(), MembersActivity::class.java)) }
        mBinding.emptyState.label.setOnClickListener { startActivity(Intent(requireContext(), MembersActivity::class.java)) }
        // Null values are skipped. The prompt is hidden while loading is true or when the
        // workspace owner cannot upgrade; with no current workspace the owner id falls back to 0,
        // so "0" is checked.
        PriceParser.instance.loading.observe(this) {
            it?.let {
                val hasWorkspace =
                    !UserSession.instance.canUpgrade(
                        (WorkspaceStore.getCurrentWorkspace()?.ownerId ?: 0L).toString()
                    )
                mBinding.emptyState.root.visibility =
                    if (hasWorkspace || it == true) View.GONE else View.VISIBLE
            }
        }

        // Presenters are attached only after the list and listeners exist, since their callbacks
        // write to these widgets.
        MemberPresenter().loadMembers()
        calendarPresenter.attach(activity, this)
        recentDocsPresenter.attach(activity, this)
        fileListPresenter.attach(activity, this)
    }

    /**
     * Past events are dropped and the rest sorted by start time. For example, with 8 events of
     * which 6 are in the future, the earliest 5 of those 6 are shown.
     */
    override fun showEvents(calenderEvents: MutableList<CalenderEvent>) {
        val now = System.currentTimeMillis()
        val futureEvents = calenderEvents
            .filter { it.startMillis >= now }
            .sortedBy { it.startMillis }
        val events =
            if (futureEvents.size > 5) futureEvents
                .take(5)
            else futureEvents

        // With nothing upcoming, the whole banner container is hidden and the banner is left
        // untouched.
        if (events.isEmpty()) {
            mBinding.container.visibility = View.GONE
            return
        }
        mBinding.container.visibility = View.VISIBLE
        // The first non-empty result builds the banner starting at position 1; later results only
        // swap its data.
        if (bannerAdapter == null) {
            bannerAdapter = CalendarBannerAdapter(requireContext(), events)
            mBinding.banner
                .addBannerLifecycleObserver(this)
                .setStartPosition(1)
                .setIndicator(mBinding.indicator, false)
                .setAdapter(bannerAdapter)
        } else {
            bannerAdapter?.setDatas(events)
        }
        // The page indicator appears only when there is more than one event to page through.
        if (events.size <= 1) {
            mBinding.indicator.visibility = View.GONE
        } else {
            mBinding.indicator.visibility = View.VISIBLE
        }
    }

    override fun showItems(data: List<Any>) {
    }

    override fun showEmptyState() {
    }

    override fun onFolderUpdated(folder: FolderInfo) {
    }

    override fun onToggled(event: CalenderEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        calendarPresenter.detach()
        recentDocsPresenter.detach()
        fileListPresenter.detach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The first call only clears the flag, so that change does not trigger a reload.
        if (skipNextHidden) {
            skipNextHidden = false
            return
        }
        if (!hidden) {
            loadRecentDocuments()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hidden fragments reload through onHiddenChanged instead, so this avoids loading while
        // another tab is shown.
        if (!isHidden) {
            loadRecentDocuments()
        }
    }

    override fun showFileList(files: ArrayList<Any>) {
    }

    override fun showDocuments(list: List<Document>) {
        // Posted to the list's queue, so clearing and refilling the items happens on the UI thread
        // and replaces the previous contents.
        mBinding.list.post {
            docAdapter.items.clear()
            docAdapter.items.addAll(list)
            docAdapter.notifyDataSetChanged()
        }
    }

    override fun onLoadStart() {
        mBinding.refreshLayout.setRefreshing(true)
    }

    override fun onLoadEnd() {
        mBinding.refreshLayout.setRefreshing(false)
    }

    fun loadRecentDocuments() {
        // Switches the refresh spinner on before the request is sent.
        recentDocsPresenter.getView()
            .onLoadStart()
        // Enqueued asynchronously; the callback receives either an error or the document list.
        recentDocsPresenter.restfulProvider
            .restfulApi.recentDocuments()
            .enqueue(
                CallbackObserver(
                    ResponseCallback<List<Document>> { error, documents ->
                        if (error != null) return@ResponseCallback
                        recentDocsPresenter.getView().onLoadEnd()
                        recentDocsPresenter.getView().showDocuments(documents)
                    },
                    WorkspaceParser(0)
                )
            )
        // Events load alongside the documents without waiting for them and come back through
        // showEvents.
        calendarPresenter.loadEvents()
    }

    companion object {
        const val ZERO = 0
    }
}
