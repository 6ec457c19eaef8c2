/*
 * Binds one folder row. bind looks up an actions icon and three text views, casts the root to
 * LinearLayout and returns them, or throws for the first id not found. The ids overlap with those
 * in the document row binding, so the same lookup names serve both row kinds.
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

/**
 * Holds one folder row: its name, creator, creation time and actions icon.
 */
public final class ItemFolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvFileName;

  public ItemFolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetting,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCreatorName,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.tvCreateTime = tvCreateTime;
    this.tvCreatorName = tvCreatorName;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    // Lookups run iv_setting, tv_create_time, tv_creator_name, tv_file_name. The first null breaks
    // out with id still set to that lookup, and the message names it. For example, a missing
    // tv_creator_name is reported even if tv_file_name is also missing.
    int id;
    missingId: {
      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast of the root comes after every child check, so a wrong root class fails with
      // ClassCastException.
      return new ItemFolderBinding((LinearLayout) rootView, ivSetting, tvCreateTime, tvCreatorName,
          tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
