/*
 * Binds a LinearLayout title bar holding back and more ImageViews and a title TextView. bind looks
 * up the two images and the title by ID, uses the root itself as the container, and throws with
 * the name of the first missing ID. The constructor also sets four alias fields from the same
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  /**
   * backButton and editButton alias ivBack and ivMore; titleText and toolbarTitle both alias
   * tvTitle.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView editButton;

  public TitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout container, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.container = container;
    this.tvTitle = tvTitle;
    // These assignments reuse the same arguments as the primary fields, so each alias is the same
    // object as its source.
    this.backButton = ivBack;
    this.titleText = tvTitle;
    this.toolbarTitle = tvTitle;
    this.editButton = ivMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, but the container step sets none. So if tv_title is
    // missing, the error names tv_title, not iv_more.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The root view also serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // container and rootView are passed as the same LinearLayout.
      return new TitleBarBinding((LinearLayout) rootView, ivBack, ivMore, container, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
