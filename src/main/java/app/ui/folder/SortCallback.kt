/*
 * Applies a new sort choice: it updates the sort UI, empties the adapter, then reloads the folder.
 */
package app.ui.folder

import com.app.noteai.ui.tab.file.FoldersFragment
import sort.SortInfo

class SortCallback(private val fragment: FoldersFragment): (SortInfo) -> Unit {

    override fun invoke(sortInfo: SortInfo) {
        fragment.updateSortUi(sortInfo)
        fragment.adapter.clear()
        fragment.loadFolder()
    }

}
