/*
 * Banner carousel adapter for CalenderEvent items: each page inflates calender_banner_item_layout
 * into a CalendarBannerHolder, which binds like the base event holder and also fills the
 * time-range text.
 */
package app.ui.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.CalenderDayViewHolder.CalenderEventViewHolder
import com.app.noteai.ui.tab.calender.domains.CalenderEvent
import com.votars.transcribe.R
import com.youth.banner.adapter.BannerAdapter

class CalendarBannerAdapter(private val context: Context, articles: List<CalenderEvent>) :
    BannerAdapter<CalenderEvent, CalendarBannerHolder>(articles) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CalendarBannerHolder {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false because the banner's RecyclerView attaches the view itself.
        val inflate = layoutInflater.inflate(R.layout.calender_banner_item_layout, parent, false)
        return CalendarBannerHolder(inflate)
    }

    override fun onBindView(
        holder: CalendarBannerHolder?,
        data: CalenderEvent?,
        position: Int,
        size: Int
    ) {
        // A null holder skips binding, but a null event is still passed on, which leaves the
        // time-range text empty.
        holder?.bind(data, position)
    }

}

class CalendarBannerHolder(view: View) : CalenderEventViewHolder(view) {

    override fun bind(data: CalenderEvent?, position: Int) {
        super.bind(data, position)
        getBinding().timeRangeText.text = data?.getTimeRange()
    }

}
