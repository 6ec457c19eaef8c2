/*
 * Ties the profile settings layout's views to typed fields. bind finds each required child by id,
 * binds the included title bar through TitleBarBinding, and builds the binding with the root cast
 * to LinearLayout. The first missing view ends bind with a NullPointerException naming its
 * resource.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TitleBarBinding;
import com.votars.transcribe.R;

/**
 * Holds the profile settings screen's views under the nested title bar.
 */
public final class ProfileSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout pwdContainer;

  /**
   * A binding of its own for the included title bar, not a view; the bar's views are reached
   * through it.
   */
  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final LinearLayout userNameContainer;

  public ProfileSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout pwdContainer, @NonNull TitleBarBinding title,
      @NonNull TextView tvAvatar, @NonNull TextView tvDeleteAccount, @NonNull TextView tvName,
      @NonNull TextView tvSignOut, @NonNull LinearLayout userNameContainer) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.pwdContainer = pwdContainer;
    this.title = title;
    this.tvAvatar = tvAvatar;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvName = tvName;
    this.tvSignOut = tvSignOut;
    this.userNameContainer = userNameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The order of the lookups is the order of the error report: only the first missing id is named,
   * even if later ones are missing too.
   */
  @NonNull
  public static ProfileSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.pwd_container;
      LinearLayout pwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (pwdContainer == null) {
        break missingId;
      }

      // Fetched as a plain View because it is the root of an included layout; TitleBarBinding.bind
      // then resolves the bar's own children.
      id = R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleBarBinding title = TitleBarBinding.bind(titleView);

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.user_name_container;
      LinearLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked until here, so a root of another type passes every
      // lookup and then throws ClassCastException.
      return new ProfileSettingBinding((LinearLayout) rootView, ivAvatar, pwdContainer, title,
          tvAvatar, tvDeleteAccount, tvName, tvSignOut, userNameContainer);
    }
    // id still holds the value set just before the failing lookup, since break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
