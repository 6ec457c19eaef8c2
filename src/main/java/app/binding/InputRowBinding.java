/*
 * Holds a LinearLayout row with an EditText, a send Button and a footer layout, and returns the
 * root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InputRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final EditText emailEdit;

  public InputRowBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull Button btnSend, @NonNull LinearLayout layoutFooter,
      @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.btnSend = btnSend;
    this.layoutFooter = layoutFooter;
    // emailEdit is assigned the same EditText as etInput, so both fields name one view and reading
    // text from either gives the same value.
    this.emailEdit = etInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
