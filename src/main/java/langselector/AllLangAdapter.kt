/*
 * Creates the rows of the full language list; when the dialog's allowAll is true, each row shows
 * only the first word of a name.
 */
package langselector

import android.view.ViewGroup
import app.adapter.ItemBinderAdapter

class AllLangAdapter(private val dialog: LangSelectDialog) : ItemBinderAdapter<TagItem, LangViewHolder>() {
    override fun createViewHolder(viewType: Int, parent: ViewGroup): LangViewHolder {
        return (super.createViewHolder(viewType, parent) as LangViewHolder).apply {
            compactMode = dialog.allowAll
        }
    }
}
