/*
 * Adapter for the media picker's folder list. Each row shows the folder name, its item count in
 * parentheses and a thumbnail loaded with Glide. Every row is inflated from one layout. Binding
 * reads the folder's items list and its getItemUri lookup.
 */
package app.media.folder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonUtils;

import app.media.DrawableRes2;
import pickerres.IdRes2;
import pickerres.LayoutRes2;

import adapter.BaseListAdapter;

import ui.viewholder.BaseViewHolder;

public final class FolderAdapter extends BaseListAdapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the folder item layout.
        return new FolderViewHolder(BaseListAdapter.inflate(LayoutRes2.media_picker_folder_item, parent));
    }

    public static final class FolderViewHolder extends BaseViewHolder<MediaFolder> {

        public final ImageView imageView;
        public final TextView nameView;
        public final TextView countView;

        public FolderViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) findView(IdRes2.item_imageview);
            this.nameView = (TextView) findView(IdRes2.item_name);
            this.countView = (TextView) findView(IdRes2.item_count);
        }

        @Override
        public final void bind(int pos, MediaFolder mediaFolder) {
            // Set folder name
            String folderName = mediaFolder.name;
            nameView.setText(folderName);

            // Calculate and prepare media count string (e.g., "(15)")
            StringBuilder countString =
                    new StringBuilder().append("(")
                            .append(
                                    CommonUtils.isNotNullOrEmpty(mediaFolder.items) ?
                                            String.valueOf(mediaFolder.items.size()) :
                                            "0")
                            .append(")");

            // A null list and an empty list both show "(0)", because size() is only called after
            // the non-empty check.
            countView.setText(countString.toString());

            // The row at position 0 uses its folder's second item as the thumbnail, and every
            // other row uses the first item. getItemUri returns an empty string when the index is
            // not below the list size, for example a one-item folder at position 0.
            String thumbnailFolder = pos == 0 ?
                    mediaFolder.getItemUri(1) :
                    mediaFolder.getItemUri(0);

            // Glide.with(imageView) ties the request to the view, and into(imageView) replaces an
            // earlier request when the row is recycled. The same loading drawable serves as both
            // placeholder and error image.
            com.bumptech.glide.Glide.with(imageView)
                    .load(thumbnailFolder)
                    .placeholder(DrawableRes2.imagepicker_image_loading)
                    .error(DrawableRes2.imagepicker_image_loading)
                    .into(imageView);
        }
    }
}
