/*
 * Binds a URL string to a row's image view with Glide, showing ic_placeholder until the picture
 * arrives.
 */
package app.transcription.paragraph

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder

/**
 * One picture of a paragraph, loaded from its URL.
 */
class NoteImageViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {

    /**
     * The view is found once per holder, so each bind reuses it.
     */
    private val image: ImageView = itemView.findViewById(R.id.iv_image)

    override fun bind(position: Int, item: String?) {
        Glide.with(image).load(item).placeholder(R.drawable.ic_placeholder).into(image)
    }
}
