/*
 * Binds one document row in a list. bind looks up seven children by id in alphabetical order. It
 * returns them with the root cast to LinearLayout, or throws on the first missing id with its
 * resource name. One child, actionView, is kept as a plain View, so any view class under that id
 * is accepted, while the others must match their field types.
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
 * Holds one document row: its type icon, name, creator, time, duration, actions icon and the
 * action view.
 */
public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View, so the layout may use any widget for it. Callers can rely only on View methods
   * without casting.
   */
  @NonNull
  public final View actionView;

  @NonNull
  public final ImageView ivAudioType;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvFileName;

  public ItemDocumentBinding(@NonNull LinearLayout rootView, @NonNull View actionView,
      @NonNull ImageView ivAudioType, @NonNull ImageView ivSetting,
      @NonNull TextView tvAudioDuration, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCreatorName, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.ivAudioType = ivAudioType;
    this.ivSetting = ivSetting;
    this.tvAudioDuration = tvAudioDuration;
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
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. If, say, iv_setting is missing, the message names
    // iv_setting, even when tv_file_name is missing as well.
    int id;
    missingId: {
      id = R.id.action_view;
      // No cast can fail here, because the target type is View itself. Only absence of the id
      // stops the bind.
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.iv_audio_type;
      ImageView ivAudioType = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioType == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_audio_duration;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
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

      // Argument order mirrors the constructor. The four TextView arguments are interchangeable to
      // the type checker, so their order is the only thing tying each field to its view.
      return new ItemDocumentBinding((LinearLayout) rootView, actionView, ivAudioType, ivSetting,
          tvAudioDuration, tvCreateTime, tvCreatorName, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
