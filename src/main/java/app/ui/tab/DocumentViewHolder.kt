/*
 * Binds a document like its base holder, then hides the action view for every item.
 */
package app.ui.tab

import android.view.View
import app.filelist.DocumentHolder
import com.app.noteai.ui.tab.file.domains.Document

class DocumentViewHolder(view: View) : DocumentHolder(view) {
    override fun bind(data: Document?, position: Int) {
        super.bind(data, position)
        getBinding.actionView.visibility = View.GONE
    }
}
