package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the main content views under a LinearLayout root, including a nested binding for one
 * section.
 */
public final class MainContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * The section's views are reached through this nested binding, not through direct fields of this
   * class.
   */
  @NonNull
  public final TwoLinearBinding sectionBinding;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  public MainContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull TwoLinearBinding sectionBinding, @NonNull ImageView ivAvatar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.sectionBinding = sectionBinding;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
