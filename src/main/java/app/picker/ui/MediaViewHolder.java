/*
 * Fills one picker cell: Glide loads the thumbnail from the item's uri when present, else from its
 * file path, and the media type decides the badge icon and the duration label. setThumbSize
 * resizes only the thumbnail; the adapter calls it after each bind with the grid cell size.
 */
package app.picker.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.media.picker.domain.MediaItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.common.CommonUtils;

import app.media.DrawableRes2;
import app.media.WorkspaceDialogOwner;

import ui.viewholder.BaseViewHolder;

import java.io.File;

public class MediaViewHolder extends BaseViewHolder<MediaItem> {
    public final ImageView thumbnail;
    public final ImageView typeIcon;
    public final TextView durationText;

    public MediaViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(WorkspaceDialogOwner.item_imageview);
        typeIcon = itemView.findViewById(WorkspaceDialogOwner.item_type_imageview);
        durationText = (TextView) findView(WorkspaceDialogOwner.duration_tv);
    }

    @Override
    public void bind(int value, MediaItem item) {
        // Swaps the arguments into bind(item, position); that method does not use the position.
        bind(item, value);
    }

    public void bind(MediaItem item, int position) {
        // Load thumbnail
        RequestManager requestManager = Glide.with(thumbnail);
        RequestBuilder<Drawable> xy;
        // A non-null uri wins over path.
        if (item.uri != null) {
            xy = requestManager.load(item.uri);
            Log.e("", "### load from uri : " + item.uri);
        } else {
            File file = new File(item.path);
            xy = requestManager.load(file);
        }
        // The same loading drawable serves as placeholder while loading and as the image on
        // failure.
        xy.placeholder(DrawableRes2.imagepicker_image_loading)
                .error(DrawableRes2.imagepicker_image_loading)
                .into(thumbnail);

        // Show/hide type icon
        if (item.mediaType == 3) {
            if (typeIcon != null) typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(DrawableRes2.media_picker_video_icon);
        } else if (item.mediaType == 1 && item.itemType == 1) {
            if (typeIcon != null) typeIcon.setVisibility(View.GONE);
        } else if (item.mediaType == 10 && item.itemType == 1) {
            if (typeIcon != null) typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(DrawableRes2.media_picker_gif_type);
        }

        // Show/hide duration
        if (durationText != null) {
            boolean isVideo = item.mediaType == 3;
            // Only media type 3 shows a duration, formatted from videoDuration.
            if (isVideo) {
                durationText.setVisibility(View.VISIBLE);
                durationText.setText(CommonUtils.formatDuration(item.videoDuration));
            } else {
                durationText.setVisibility(View.GONE);
            }
        }
    }

    public void setThumbSize(int size) {
        if (thumbnail == null) return;

        ViewGroup.LayoutParams coverParams = thumbnail.getLayoutParams();
        // Params are set only when the size changes, since setLayoutParams requests a new layout
        // each time.
        if (coverParams.width != size || coverParams.height != size) {
            coverParams.width = size;
            coverParams.height = size;
            thumbnail.setLayoutParams(coverParams);
        }
    }
}
