package sort

import com.votars.transcribe.R
import utils.AppUtils

/**
 * The order of the file list: the server's order_type (updated_at, created_at or title) and its
 * direction. label is the name shown in the sort bar.
 */
data class SortConfig(val orderType: String, val descending: Boolean) {
    val label: String
        get() = AppUtils.getAppContext().getString(
            when (orderType) {
                ORDER_CREATED -> R.string.sort_by_created
                ORDER_TITLE -> R.string.sort_by_title
                else -> R.string.sort_by_updated
            }
        )

    companion object {
        const val ORDER_UPDATED = "updated_at"
        const val ORDER_CREATED = "created_at"
        const val ORDER_TITLE = "title"
    }
}

/** The sort picker hands its choice on under this name. */
typealias SortInfo = SortConfig
