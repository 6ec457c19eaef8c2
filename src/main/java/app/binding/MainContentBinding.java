/*
 * Binds a LinearLayout screen holding a header layout, a nested section, an avatar ImageView, a
 * RecyclerView and a name TextView. bind looks up each child by ID in order. For the section, it
 * finds the view and hands it to TwoLinearBinding.bind, so that nested binding is built before the
 * remaining lookups run. Any missing ID stops the process with an exception naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class MainContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * A binding for a sub-layout, built from the view with ID section_binding rather than stored as
   * a plain view.
   */
  @NonNull
  public final TwoLinearBinding sectionBinding;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout tipsLayout;

  public MainContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull TwoLinearBinding sectionBinding, @NonNull ImageView ivAvatar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.sectionBinding = sectionBinding;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    // tipsLayout is the same LinearLayout as headerLayout.
    this.tipsLayout = headerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.section_binding;
      // Looked up as a plain View because only its presence is checked here. Its own children are
      // found by TwoLinearBinding.bind in the next step.
      View sectionBindingView = ViewBindings.findChildViewById(rootView, id);
      if (sectionBindingView == null) {
        break missingId;
      }
      // Nothing here catches exceptions from the nested bind, so any exception it throws reaches
      // this method's caller unchanged.
      TwoLinearBinding sectionBinding = TwoLinearBinding.bind(sectionBindingView);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after the nested binding and all four direct lookups succeed. The root must
      // be a LinearLayout for the cast to pass.
      return new MainContentBinding((LinearLayout) rootView, headerLayout, sectionBinding, ivAvatar,
          recyclerView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
