/*
 * Holds a FrameLayout settings form: a submit Button, three CheckBoxes, a remark EditText, two
 * LinearLayouts and four RadioGroups. The constructor stores each view and then fills three alias
 * fields from those same objects.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbFirst;

  @NonNull
  public final CheckBox cbSecond;

  @NonNull
  public final CheckBox cbThird;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final RadioGroup rgFirst;

  @NonNull
  public final RadioGroup rgSecond;

  @NonNull
  public final RadioGroup rgThird;

  @NonNull
  public final RadioGroup rgFourth;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout lockContainer;

  @NonNull
  public final LinearLayout configContainer;

  /**
   * Parameters of the same type are matched only by position. The three CheckBoxes and the four
   * RadioGroups go to their fields in the order they are passed.
   */
  public SettingsFormBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbFirst, @NonNull CheckBox cbSecond, @NonNull CheckBox cbThird,
      @NonNull EditText etRemark, @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull RadioGroup rgFirst, @NonNull RadioGroup rgSecond, @NonNull RadioGroup rgThird,
      @NonNull RadioGroup rgFourth) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbFirst = cbFirst;
    this.cbSecond = cbSecond;
    this.cbThird = cbThird;
    this.etRemark = etRemark;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.rgFirst = rgFirst;
    this.rgSecond = rgSecond;
    this.rgThird = rgThird;
    this.rgFourth = rgFourth;
    // etCode is etRemark, lockContainer is layoutTwo and configContainer is layoutOne. The mapping
    // crosses over: the second layout becomes the lock container and the first becomes the config
    // container.
    this.etCode = etRemark;
    this.lockContainer = layoutTwo;
    this.configContainer = layoutOne;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
