package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.common.ui.ui.widgets.TextDrawableView;

/**
 * Holds one EditText, one ImageView, two LinearLayouts, one TextView and two TextDrawableViews
 * under a LinearLayout root.
 */
public final class ComposeFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextDrawableView tagOne;

  @NonNull
  public final TextDrawableView tagTwo;

  /**
   * layoutA and layoutB share a type, as do tagOne and tagTwo. Swapping either pair compiles but
   * binds the wrong views.
   */
  public ComposeFormBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivImage, @NonNull LinearLayout layoutA, @NonNull LinearLayout layoutB,
      @NonNull TextView tvText, @NonNull TextDrawableView tagOne,
      @NonNull TextDrawableView tagTwo) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivImage = ivImage;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.tvText = tvText;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
