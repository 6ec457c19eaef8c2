/*
 * Holds a LinearLayout root with one EditText and three TextViews for a small form.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etDirName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter names differ from field names: etInput goes to etDirName, tvLabel to tvCancel,
   * tvHint to tvConfirm and tvAction to tvTitle. Pass the three TextViews in exactly that order.
   */
  public EditFormBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull TextView tvLabel, @NonNull TextView tvHint, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.etDirName = etInput;
    this.tvCancel = tvLabel;
    this.tvConfirm = tvHint;
    this.tvTitle = tvAction;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
