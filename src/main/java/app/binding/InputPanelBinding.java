/*
 * Binds a LinearLayout panel with a text view, an email EditText, a second text view, a Button and
 * a bottom text view. bind checks five child IDs in order and builds the binding, or throws with
 * the name of the first missing ID. The constructor fills both emailEdit and mailEdit from one
 * EditText. bind passes the root itself as layoutBottom.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class InputPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dbgView;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView forgotPwdTv;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView signUpTv;

  @NonNull
  public final EditText mailEdit;

  /**
   * Parameters map by position: tvOne to dbgView, etInput to both emailEdit and mailEdit, tvTwo to
   * forgotPwdTv, btnAction to loginBtn and tvBottom to signUpTv.
   */
  public InputPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOne,
      @NonNull EditText etInput, @NonNull TextView tvTwo, @NonNull Button btnAction,
      @NonNull LinearLayout layoutBottom, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.dbgView = tvOne;
    this.emailEdit = etInput;
    this.forgotPwdTv = tvTwo;
    this.loginBtn = btnAction;
    this.layoutBottom = layoutBottom;
    this.signUpTv = tvBottom;
    this.mailEdit = etInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dbg_view;
      TextView dbgView = ViewBindings.findChildViewById(rootView, id);
      if (dbgView == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.forgot_pwd_tv;
      TextView forgotPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdTv == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // layoutBottom is the root cast to LinearLayout, not a looked-up child, so it and rootView
      // are the same object. The id variable is left unchanged at this step.
      LinearLayout layoutBottom = (LinearLayout) rootView;
      id = R.id.sign_up_tv;
      TextView signUpTv = ViewBindings.findChildViewById(rootView, id);
      if (signUpTv == null) {
        break missingId;
      }

      return new InputPanelBinding((LinearLayout) rootView, dbgView, emailEdit, forgotPwdTv,
          loginBtn, layoutBottom, signUpTv);
    }
    // Only reached through a break. id holds whichever of the five IDs was set last, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
