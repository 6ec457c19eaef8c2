/*
 * Holds a ConstraintLayout root and the RoundedImageView inside it, and returns that root from
 * getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Only stores the two views it is given, so the caller must supply an image view that has
   * already been found.
   */
  public AvatarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
