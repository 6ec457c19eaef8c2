/*
 * Binds speaker names and shows a row as selected when its name equals the dialog's keyword. A
 * null keyword selects no row.
 */
package app.speaker

import app.adapter.ItemBinderAdapter

class SpeakerAdapter(private val parent: SpeakerSelectDialog) :
    ItemBinderAdapter<String, SpeakerSelectDialog.SpeakerViewHolder>() {

    override fun onBindViewHolder(
        holder: SpeakerSelectDialog.SpeakerViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.setSelected(parent.keyword == getItem(position))
    }
}
