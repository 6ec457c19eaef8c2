package com.android.app.media.picker.domain;

import android.net.Uri;

/**
 * One entry of the media picker's grid: a picture or video on the device, or the take-photo cell.
 */
public class MediaItem {
    /** The MediaStore row id, when the item comes from MediaStore. */
    public String mediaId;
    public String path;
    /** The content URI (API 29 and later), else null. */
    public Uri uri;
    /** 1 picture, 3 video, 10 GIF. */
    public int mediaType;
    /** 1 a media cell, 2 the take-photo cell. */
    public int itemType;
    /** A video's length in seconds. */
    public long videoDuration;
    public boolean isSelected;
}
