/*
 * Holds a LinearLayout root with two RadioButtons and a RadioGroup, and returns the root from
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton rbFirst;

  @NonNull
  public final RadioButton rbSecond;

  @NonNull
  public final RadioGroup rgChoice;

  /**
   * Stores the views as given. rbFirst and rbSecond share a type, so swapping those arguments
   * compiles but swaps the fields.
   */
  public RadioChoiceBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbFirst,
      @NonNull RadioButton rbSecond, @NonNull RadioGroup rgChoice) {
    this.rootView = rootView;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.rgChoice = rgChoice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
