/*
 * A take-photo cell that keeps MediaViewHolder's view lookups but sizes the whole item view, not
 * the thumbnail, to the square grid cell, setting params only when the size changes.
 */
package app.picker.ui;

import android.view.View;
import android.view.ViewGroup;

public final class TakePhotoViewHolder extends MediaViewHolder {

    public TakePhotoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void setThumbSize(int thumbSize) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params.width != thumbSize || params.height != thumbSize) {
            params.width = thumbSize;
            params.height = thumbSize;
            itemView.setLayoutParams(params);
        }
    }
}
