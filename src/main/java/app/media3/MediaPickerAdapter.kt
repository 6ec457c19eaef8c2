/*
 * Builds the gallery's rows. View type 2 gets the take-photo layout, and every other type gets a
 * media row whose select view mirrors the item's isSelected flag. RecyclerView's
 * onCreateViewHolder is sent to createViewHolder, so this one method decides the holder for each
 * view type.
 */
package app.media3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.picker.ui.MediaAdapter
import app.picker.ui.MediaViewHolder
import app.picker.ui.TakePhotoViewHolder
import com.android.app.media.picker.domain.MediaItem
import com.votars.transcribe.R
import i3.BaseRecyclerAdapter

class MediaPickerAdapter : MediaAdapter() {
    override fun createViewHolder(type: Int, parent: ViewGroup): MediaViewHolder {
        // view type 2 is the take-photo entry
        if (type == 2) {
            val itemView: View = BaseRecyclerAdapter.inflate(
                R.layout.media_picker_take_photo_item, parent,
            )
            return TakePhotoViewHolder(itemView)
        }
        // Any type other than 2, the media type included, falls through to this layout.
        val itemView: View = BaseRecyclerAdapter.inflate(
            R.layout.media_picker_media_item_layout,
            parent,
        )
        return MediaItemViewHolder(itemView)
    }


    /**
     * Passes the arguments in swapped order to createViewHolder, which takes the type first.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(viewType, parent)
    }

    class MediaItemViewHolder(itemView: View) :
        MediaViewHolder(itemView) {
        /**
         * The select view is looked up once per holder, and each bind only updates its selected
         * state.
         */
        val selectView: View

        init {
            selectView = findViewById(R.id.view_select)
        }

        override fun bind(item: MediaItem, position: Int) {
            // The parent bind runs first, and then the selection state is drawn on top of it.
            super.bind(item, position)
            selectView.isSelected = item.isSelected
        }
    }

}
