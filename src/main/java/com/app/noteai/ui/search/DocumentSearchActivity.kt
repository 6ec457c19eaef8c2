/*
 * Searches documents on this screen. Typed keywords are debounced for one second and then sent to
 * the presenter. A result with offset 0 replaces the list, and later pages are appended when the
 * list scrolls to its end. A single main-thread handler holds both the pending keyword search and
 * the initial empty-query search, and onDestroy clears it. Load-more stays on only while the last
 * page came back full.
 */
package com.app.noteai.ui.search

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.app.noteai.ui.tab.file.FoldersFragment
import com.app.noteai.ui.tab.file.domains.Document
import com.aspsine.irecyclerview.footer.DefaultFooterView
import app.adapter.ItemBinderAdapter
import app.common.CommonUtils
import app.common.ScreenUtils
import app.binding.EndlessEditBinding
import decoration.SpaceItemDecoration
import watcher.SimpleTextWatcher
import app.ui.loading.LoadingDialog
import ui.statusbar.StatusBarUtils
import app.filelist.DocumentHolder
import com.votars.transcribe.R

class DocumentSearchActivity : BaseAppCompatActivity(),
    DocumentSearchPresenter.DocumentSearchView {
    /**
     * The binding is created on first access, so findViewById runs only once the view is first
     * used.
     */
    private val binding by lazy {
        EndlessEditBinding.bind(findViewById(R.id.container))
    }

    private val presenter = DocumentSearchPresenter()

    private val adapter =
        ItemBinderAdapter<Document, DocumentHolder>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This holds the most recently scheduled debounced search so it can be cancelled.
     */
    private var pendingSearch: Runnable? = null
    private var loadingDialog: LoadingDialog? = null


    override fun setStatusBar() {
        super.setStatusBar()

        StatusBarUtils.applyTo(this)
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_document_search_layout
    }

    override fun initWidgets() {
        binding.ivBack.setOnClickListener(
            View.OnClickListener { v: View? -> this.onBackPressed() })

        presenter.attach(this, this)

        binding.etSearchKeyWord.addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isEmpty = s == null || s.length == 0

                if (isEmpty) {
                    // Clearing the field cancels the pending search, empties the list and
                    // dismisses the loading dialog.
                    pendingSearch?.let { handler.removeCallbacks(it) }
                    adapter.clearItems()
                    onLoadEnd()
                    binding.recyclerView.d()
                } else {
                    // This removes every queued message, including the earlier keystroke's search
                    // and the initial search if that has not run yet. Typing "abc" quickly
                    // therefore searches only "abc", one second after the last key.
                    handler.removeCallbacksAndMessages(null)

                    // Search only once typing has paused
                    pendingSearch = Runnable {
                        // Offset 0 makes the presenter call showDocuments, which replaces the
                        // current list.
                        presenter.searchDocuments(0, s.toString())
                    }
                    handler.postDelayed(pendingSearch!!, 1000)
                }
            }
        })

        adapter.addItemType(1, R.layout.doc_search_item_layout, DocumentHolder::class.java)

        val llm = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = llm
        binding.recyclerView.adapter = adapter

        val emptyView = DefaultFooterView(this)
        binding.recyclerView.setLoadMoreFooterView(emptyView)

        val spacing = ScreenUtils.dpToPx(12f)

        binding.recyclerView.addItemDecoration(SpaceItemDecoration(spacing))

        // The next offset is the number of items already shown, so with 20 items the next request
        // asks from offset 20 using the field's current text.
        binding.recyclerView.setOnLoadMoreListener {
            presenter.searchDocuments(
                adapter.itemCount.toLong(),
                binding.etSearchKeyWord.text.toString()
            )
        }

        adapter.itemClickListener =
            ItemBinderAdapter.ItemClickListener { document: Document?, position: Int ->
                FoldersFragment.DocumentOpener.open(this@DocumentSearchActivity, document!!, "search", null)
            }

        // The initial search is posted so it runs after initWidgets returns, and it is skipped if
        // the activity was destroyed in the meantime.
        handler.post {
            if (!this@DocumentSearchActivity.isDestroyed()) {
                presenter.searchDocuments(0, "")
            }
        }
    }

    override fun appendDocuments(docs: List<Document>) {
        adapter.addItems(docs)
        binding.recyclerView.d()

        updateLoadMoreState(docs)
    }

    override fun showDocuments(docs: List<Document>) {
        adapter.clearItems()
        adapter.addItems(docs)
        binding.recyclerView.d()

        // The empty view appears only when a first-page search returns nothing.
        binding.emptyLayout.emptyView.visibility =
            if (docs.isEmpty()) View.VISIBLE else View.GONE

        updateLoadMoreState(docs)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.detach()
        handler.removeCallbacksAndMessages(null)
    }

    fun updateLoadMoreState(docs: List<Document>) {
        // A full page suggests more results may exist. With a page size of 20, a page of 20
        // enables load-more and a page of 7 disables it.
        if (docs.size < presenter.pageSize) {
            binding.recyclerView.setLoadMoreEnabled(false)
        } else {
            binding.recyclerView.setLoadMoreEnabled(true)
        }
    }

    override fun onLoadStart() {
        // The dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        CommonUtils.showDialog(loadingDialog)
    }

    override fun onLoadEnd() {
        CommonUtils.dismissDialog(loadingDialog)
    }
}
