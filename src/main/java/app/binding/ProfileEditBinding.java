/*
 * Binds a LinearLayout root holding a name EditText, a circular avatar image and two text views.
 * bind finds each child by ID in order and passes the views to the constructor. It throws with the
 * resource name of the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.common.ui.ui.widgets.CircleImageView;
import com.votars.transcribe.R;

/**
 * Holds an EditText, a CircleImageView and two TextViews under a LinearLayout root. tvAvatar and
 * tvSubtitle share a type, so keep their order.
 */
public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvSubtitle;

  public ProfileEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    // The constructor's third view, named tvTitle here, is stored in the tvAvatar field. bind
    // passes the view found by tv_avatar in that slot.
    this.tvAvatar = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: break leaves the block with id set to that view's ID. For
    // example, a missing et_name is reported without searching for the other three views.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type fails here with
      // ClassCastException, after all four lookups have passed.
      return new ProfileEditBinding((LinearLayout) rootView, etName, ivAvatar, tvAvatar,
          tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
