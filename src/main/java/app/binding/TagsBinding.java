/*
 * Holds a LinearLayout root with three TextDrawableView tags and a title TextView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.common.ui.ui.widgets.TextDrawableView;

public final class TagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextDrawableView tagOne;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextDrawableView tagTwo;

  @NonNull
  public final TextDrawableView tagThree;

  /**
   * Argument order is tagOne, tvTitle, tagTwo, tagThree, with the title between the first and
   * second tags. The three tags share a type, so misordering them still compiles.
   */
  public TagsBinding(@NonNull LinearLayout rootView, @NonNull TextDrawableView tagOne,
      @NonNull TextView tvTitle, @NonNull TextDrawableView tagTwo,
      @NonNull TextDrawableView tagThree) {
    this.rootView = rootView;
    this.tagOne = tagOne;
    this.tvTitle = tvTitle;
    this.tagTwo = tagTwo;
    this.tagThree = tagThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
