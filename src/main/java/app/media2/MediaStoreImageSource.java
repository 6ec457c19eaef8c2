/*
 * Supplies the external images content URI, converts files to MediaItem records and tests names
 * for image extensions; reset holds no state to clear.
 */
package app.media2;

import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.app.media.picker.domain.MediaItem;

import java.io.File;

public final class MediaStoreImageSource
  implements MediaSource {

  @Override
  public final Uri getExternalContentUri() {
    return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
  }


  @Override
  public final MediaItem toMediaItem(final File file) {
    final String path = file.getAbsolutePath();
    final MediaItem item = new MediaItem();
    item.mediaType = 1;
    item.itemType = 1;
    item.path = path;
    // Case-sensitive and without a dot: "/a/b.gif" switches mediaType from 1 to 10, while
    // "/a/B.GIF" stays 1.
    if (!TextUtils.isEmpty(path) && path.endsWith("gif")) {
      item.mediaType = 10;
    }
    return item;
  }


  @Override
  public final boolean isImageFile(final File file) {
    if (null == file) {
      return false;
    }
    // Lowercasing makes the checks below case-insensitive, e.g. "IMG.PNG" becomes "img.png" and
    // matches; a File built from an empty path gives an empty name and returns false.
    final String name = file.getName().toLowerCase();
    if (TextUtils.isEmpty(name)) {
      return false;
    }
       return name.endsWith(".jpg") || name.endsWith(".png")
                 || name.endsWith(".jpeg")
                 || name.endsWith(".JPG")
                 || name.endsWith(".gif");
  }

  @Override
  public final void reset() {

  }
}
