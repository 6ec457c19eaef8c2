package app.media2;

import android.net.Uri;

import com.android.app.media.picker.domain.MediaItem;

import java.io.File;

/**
 * Media file source.
 */
public interface MediaSource {

  /**
   * @return the content URI of the external media store
   */
  Uri getExternalContentUri();

  /**
   * Builds a MediaItem that describes the given file.
   */
  MediaItem toMediaItem(File file);

  /**
   * @return true if the file represent a image file otherwise false
   */
  boolean isImageFile(File file);


  /**
   * May do nothing when the source keeps no state.
   */
  void reset();
}
