package sorting

import android.content.Context
import android.widget.TextView
import app.ui.loading.BaseBottomSheetDialog
import com.votars.transcribe.R
import sort.SortConfig
import sort.SortInfo
import sort.SortStore

/**
 * The sort picker of the file list: last modified, date created or name. Picking the order in use
 * turns its direction round; another one starts newest (or Z to A) first. The choice is saved and
 * handed to the callback.
 */
class CoinDialog(context: Context, private val callback: (SortInfo) -> Unit) :
    BaseBottomSheetDialog(context, R.style.bottom_sheet_dialog_style) {

    override fun getLayoutId(): Int = R.layout.dialog_sort_layout

    override fun initViews() {
        val current = SortStore.get()
        bind(R.id.tv_sort_updated, SortConfig.ORDER_UPDATED, current)
        bind(R.id.tv_sort_created, SortConfig.ORDER_CREATED, current)
        bind(R.id.tv_sort_title, SortConfig.ORDER_TITLE, current)
    }

    private fun bind(id: Int, orderType: String, current: SortConfig) {
        val view = findViewById<TextView>(id)
        view.isSelected = current.orderType == orderType
        view.setOnClickListener {
            val picked = SortConfig(
                orderType,
                if (current.orderType == orderType) !current.descending else true
            )
            SortStore.save(picked)
            dismiss()
            callback(picked)
        }
    }
}
