package com.app.noteai.ui.tab.calender

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemBinderAdapter
import app.binding.SwipeListBinding
import app.calendar.CalenderDayViewHolder
import app.calendar.EventWrapper
import com.android.common.ui.ui.fragments.BaseFragment
import com.app.noteai.ui.tab.calender.domains.CalenderEvent
import com.app.noteai.ui.tab.calender.domains.DayCalenders
import com.votars.transcribe.R
import de.greenrobot.event.EventBus
import app.ui.workspace.WorkspaceViewHelper

class CalendersFragment : BaseFragment(), CalenderPresenter.CalenderView {
    override fun getContentLayout(): Int {
        return R.layout.fragment_calenders_layout
    }

    /**
     * Called by the presenter after a toggle; the whole list is redrawn because the toggled event
     * sits inside a grouped day item, not in its own row.
     */
    override fun onToggled(event: CalenderEvent) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Bound lazily on first access, so it works only once the content layout from getContentLayout
     * has been inflated.
     */
    private val mBinding: SwipeListBinding by lazy {
        SwipeListBinding.bind(findViewById(R.id.container))
    }
    private val adapter = ItemBinderAdapter<DayCalenders, CalenderDayViewHolder>()
    val presenter = CalenderPresenter()

    override fun initWidgets(bundle: Bundle?) {
        // Registration here pairs with unregister in onDestroy; it lets onEventMainThread receive
        // EventWrapper posts.
        EventBus.getDefault().register(this)
        WorkspaceViewHelper().bindWorkspaceView(activity as AppCompatActivity,
            mBinding.workspaceContainer.ivWorkspace,
            mBinding.workspaceContainer.tvCover,
            mBinding.workspaceContainer.tvWorkspaceName,
            null
        )

        // The adapter has a single row type, keyed by DEFAULT_INDEX, with one layout and view
        // holder for every day group.
        adapter.registerItem(
            DEFAULT_INDEX,
            R.layout.day_calenders_item_layout,
            CalenderDayViewHolder::class.java
        )
        mBinding.list.layoutManager = LinearLayoutManager(activity)
        mBinding.list.adapter = adapter
        mBinding.refreshLayout.setOnRefreshListener {
            presenter.loadEvents()
        }

        mBinding.icon.setOnClickListener {
            openNewActivity(SetCalenderActivity.newIntent(activity))
        }
        // Attach must come before loadEvents so the presenter can call back into onLoadStart,
        // showEvents and onLoadEnd.
        presenter.attach(activity, this)
        presenter.loadEvents()
    }

    /**
     * EventBus delivers to this method on the main thread because of its name.
     */
    fun onEventMainThread(event: EventWrapper) {
        presenter.toggleEvent(event.event)
    }


    override fun onLoadStart() {
        mBinding.refreshLayout.isRefreshing = true
    }

    override fun onLoadEnd() {
        mBinding.refreshLayout.isRefreshing = false
    }

    override fun showEvents(events: MutableList<CalenderEvent>) {
        // Group events by the date part of their start time
        val map = LinkedHashMap<String, DayCalenders>()
        events.forEach {
            val startTime = it.startTime
                ?: return@forEach;

            // Keeps the text before the first "T", so every event with the same date part shares
            // one group; a start time without "T" is used whole.
            val day: String = startTime.split("T")[0]
                ?: return@forEach

            if (map.containsKey(day)) {
                map[day]?.calenderEvents?.add(it)
            } else {
                // LinkedHashMap keeps days in first-seen order, and each group takes the full
                // start time of its first event.
                map[day] = DayCalenders(it.startTime, mutableListOf(it))
            }
        }
        val list = map.values.toMutableList()
        adapter.clear()
        adapter.setItems(list)
        // With no events, the toolbar's content view is shown instead of an empty list.
        if (list.isEmpty()) {
            mBinding.toolbar.content.visibility =View.VISIBLE
        } else {
            mBinding.toolbar.content.visibility =View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching and unregistering stop presenter and EventBus callbacks into a destroyed
        // fragment.
        presenter.detach()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
