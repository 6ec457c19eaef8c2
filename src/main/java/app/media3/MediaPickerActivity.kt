/*
 * Lets the user toggle images in a gallery grid and hands the chosen items to a callback when the
 * confirm view is tapped. The parent dialog is given a loader over an image source, and this class
 * swaps in its own adapter. The click listener on that adapter and the confirm handler both work
 * on the shared selectedItems list.
 */
package app.media3

import adapter.OnItemClickListener
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import app.media.MediaLoader
import app.media.MediaPickerDialog
import app.media2.MediaStoreImageSource
import app.picker.ui.MediaAdapter
import com.android.app.media.picker.domain.MediaItem
import com.votars.transcribe.R

class MediaPickerActivity(
        activity: AppCompatActivity,
        val onConfirm: (List<MediaItem>) -> Unit
) : MediaPickerDialog(activity, MediaLoader(
        /* loaderManager = */ LoaderManager.getInstance(activity),
        /* mediaSource = */ MediaStoreImageSource()
)) {
    /**
     * Holds items in the order they were selected; an item is removed again when it is tapped a
     * second time.
     */
    val selectedItems: ArrayList<MediaItem> = ArrayList()

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun createGalleryAdapter(): MediaAdapter {
        val adapter = MediaPickerAdapter()
        adapter.itemClickListener = OnItemClickListener { position, any -> val item = any as MediaItem
            // The flag is flipped before the add-or-remove check, so the new state decides whether
            // the item joins or leaves the list.
            item.isSelected = !item.isSelected
            if (item.isSelected) selectedItems.add(item) else selectedItems.remove(item)
            // Redrawing the row re-runs bind, which copies isSelected onto the row's select view.
            adapter.notifyItemChanged(position)
        }
        return adapter
    }

    override fun setupViews() {
        super.setupViews()
        // The callback gets the live list rather than a copy, so later taps still change what it
        // holds.
        findViewById<View>(R.id.tv_confirm).setOnClickListener { onConfirm(selectedItems) }
    }
}
