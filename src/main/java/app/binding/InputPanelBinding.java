package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds three TextViews, one EditText, one Button and an inner LinearLayout under a LinearLayout
 * root. The constructor only assigns them.
 */
public final class InputPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView tvBottom;

  public InputPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOne,
      @NonNull EditText etInput, @NonNull TextView tvTwo, @NonNull Button btnAction,
      @NonNull LinearLayout layoutBottom, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.tvOne = tvOne;
    this.etInput = etInput;
    this.tvTwo = tvTwo;
    this.btnAction = btnAction;
    this.layoutBottom = layoutBottom;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
