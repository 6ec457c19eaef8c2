/*
 * Forwards list item clicks to openItem and pull-to-refresh gestures to loadFolder on the same
 * FoldersFragment.
 */
package app.ui.folder

import adapter.OnItemClickListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.noteai.ui.tab.file.FoldersFragment

internal class FoldersRefreshListener(private val receiver0: FoldersFragment) : SwipeRefreshLayout.OnRefreshListener,
    OnItemClickListener<Any> {
    override fun onItemClick(position: Int, item: Any) {
        receiver0.openItem(item)
    }

    override fun onRefresh() {
        receiver0.loadFolder()
    }
}
