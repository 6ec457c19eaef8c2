package app.calendar

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinderAdapter
import app.binding.RelativeImageTextBinding
import app.click.ClickDispatcher
import app.common.ScreenUtils
import ui.viewholder.BaseViewHolder
import decoration.SpaceItemDecoration
import com.app.noteai.ui.tab.calender.domains.CalenderEvent
import com.app.noteai.ui.tab.calender.domains.DayCalenders
import com.votars.transcribe.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Displays a single day's calendar events in a RecyclerView.
 *
 * @param view The view to be used for this holder.
 */
class CalenderDayViewHolder(view: View) : BaseViewHolder<DayCalenders?>(view) {
    /**
     * Adapter for the list of events.
     */
    private val eventsAdapter: ItemBinderAdapter<CalenderEvent?, CalenderEventViewHolder?> =
        ItemBinderAdapter<CalenderEvent?, CalenderEventViewHolder?>()

    /**
     * Displays the date of the day.
     */
    private val timeView: TextView = findView<TextView>(R.id.tv_time)

    /**
     * Initializes the ViewHolder.
     */
    init {
        val eventsView = findView<RecyclerView>(R.id.rv_events)

        // Register the CalenderEventViewHolder as the binding for CalenderEvent objects.
        this.eventsAdapter.registerItem(
            CalenderEventViewHolder.Companion.VIEW_TYPE,
            R.layout.calender_item_layout,
            CalenderEventViewHolder::class.java
        )

        // Set up the RecyclerView for the list of events.
        eventsView.setLayoutManager(LinearLayoutManager(this.context))
        // This setup runs once per holder. Adding the 12dp spacing decoration here rather than in
        // bind keeps it from stacking up each time the holder is reused.
        eventsView.addItemDecoration(SpaceItemDecoration(ScreenUtils.dp2px(12.0f)))
        eventsView.setAdapter(this.eventsAdapter)
    }

    /**
     * Binds the data to the ViewHolder.
     *
     * @param position The position of the item in the adapter.
     * @param data The `DayCalenders` to bind.
     */
    public override fun bind(position: Int, data: DayCalenders?) {
        // A null item leaves the previous events and date on screen. A value of any other type
        // throws ClassCastException.
        val item = data as DayCalenders?
        if (item != null) {
            val adapter = this.eventsAdapter
            // Clearing first replaces the previous day's events when the holder is rebound,
            // instead of appending to them.
            adapter.clear()
            adapter.addAll(item.calenderEvents)

            // Convert the UTC timestamp into a local yyyy-MM-dd date.
            val date = item.time
            val dateFormat: SimpleDateFormat
            val result: String?
            if (TextUtils.isEmpty(date)) {
                result = ""
            } else {
                // 'Z' is quoted, so it is matched as a literal letter and carries no zone. The UTC
                // zone set on the next line is what makes the time read as UTC.
                dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                var d: Date? = null
                try {
                    d = dateFormat.parse(date)
                } catch (e: ParseException) {
                    // Unparseable text is only logged. d stays null and the date shows as empty.
                    e.printStackTrace()
                }
                val dateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                // Formatting in the device zone can shift the day. For example, 23:30 UTC shows as
                // the following day at UTC+2, and 00:30 UTC shows as the previous day at UTC-5.
                dateFormat1.setTimeZone(TimeZone.getDefault())
                result = if (d != null) dateFormat1.format(d.getTime()) else ""
            }
            this.timeView.setText(result)
        }
    }

    /**
     * Displays a single calendar event in a RecyclerView.
     *
     * @param view The view to be used for this holder.
     */
    open class CalenderEventViewHolder(view: View) : BaseViewHolder<CalenderEvent?>(view) {
        /**
         * The binding for the view.
         */
        private val binding: Lazy<RelativeImageTextBinding> = lazy { RelativeImageTextBinding.bind(view) }

        /**
         * Binds the data to the ViewHolder.
         *
         * @param position The position of the item in the adapter.
         * @param data The `CalenderEvent` to bind.
         */
        open fun bind(data: CalenderEvent?, position: Int) {
            // Null data returns early and leaves whatever the recycled views showed before.
            if (data == null) {
                return
            }
            this.getBinding().subtitleText!!.setText(data.getLocalTimeRange())
            this.getBinding().titleText!!.setText(data.getSummary())
            this.getBinding().icon!!.setSelected(data.isAutoRecord())
            this.getBinding().icon!!.setOnClickListener(ClickDispatcher(data, 15))
        }

        /**
         * Returns the lazily created view binding.
         */
        fun getBinding(): RelativeImageTextBinding {
            // The binding is created on first access and reused for every later bind.
            return binding.value
        }

        /**
         * Binds the data to the ViewHolder.
         *
         * @param position The position of the item in the adapter.
         * @param data The `CalenderEvent` to bind.
         */
        public override fun bind(position: Int, data: CalenderEvent?) {
            // Anything other than a CalenderEvent or null throws ClassCastException here.
            this.bind(data as CalenderEvent?, position)
        }

        companion object {
            /**
             * This is the key the event holder is registered under in the day holder's adapter.
             */
            const val VIEW_TYPE: Int = 0
        }
    }
}
