/*
 * Grid adapter for the media picker. The constructor fixes one square cell size from the screen
 * width. createViewHolder picks a take-photo holder for view type 2 and a media holder otherwise,
 * with the type read from each item's itemType. Each bind attaches a fresh click listener carrying
 * the item and position, then sizes the cell.
 */
package app.picker.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.media.picker.domain.MediaItem;

import app.common.DeviceUtils;
import app.common.ScreenUtils;

import app.media.WorkspaceMenuPopup;

import adapter.BaseListAdapter;

import ui.viewholder.BaseViewHolder;

public class MediaAdapter extends BaseListAdapter {
    public final int numColumns;
    public int itemSize = -1;

    public MediaAdapter() {
        // Always 4 columns; Math.max(1, 4) only guards against a value below 1.
        numColumns = Math.max(1, 4);
        // Square cells: screen width minus a 15dp spacing, split across the columns.
        int displayWidth = DeviceUtils.getScreenWidth();
        int spacing = ScreenUtils.dp2px(15.0f);
        // Integer division drops the remainder: if spacing comes to 45 px on a 1080 px screen,
        // itemSize is (1080 - 45) / 4 = 258.
        itemSize = (displayWidth - spacing) / numColumns;
    }

    /**
     * Any view type other than 2 gets a plain MediaViewHolder.
     */
    public MediaViewHolder createViewHolder(int viewType, ViewGroup parent) {
        MediaViewHolder result;
        switch (viewType) {
            // Take-photo item
            case 2:
                View itemView = BaseListAdapter.inflate(WorkspaceMenuPopup.media_picker_take_photo_item,
                        parent);
                result = new TakePhotoViewHolder(itemView);
                break;

            default:
                View itemView2 = BaseListAdapter.inflate(WorkspaceMenuPopup.media_picker_media_item_layout, parent);
                result = new MediaViewHolder(itemView2);
                break;
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createViewHolder(viewType, parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because both holder types built here extend MediaViewHolder.
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        super.onBindViewHolder(holder, position);
        final MediaItem item = (MediaItem) getItem(position);
        final int position1 = position;
        // A new listener is made on each bind, so a click reports the position this holder was
        // last bound at.
        MediaItemClickListener listener = new MediaItemClickListener(this, item, position1);
        View itemView = holder.itemView;
        if (itemView != null) {
            itemView.setOnClickListener(listener);
        }
        holder.setThumbSize(itemSize);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        super.onBindViewHolder(holder, position);
        MediaItem item = (MediaItem) getItem(position);
        MediaItemClickListener listener = new MediaItemClickListener(this, item, position);
        View itemView = holder.itemView;
        if (itemView != null) {
            itemView.setOnClickListener(listener);
        }
        holder.setThumbSize(itemSize);
    }

    @Override
    public final int getItemViewType(int position) {
        MediaItem item = (MediaItem) getItem(position);
        return item.itemType;
    }
}
