/*
 * Ties one transcript paragraph row's views to typed fields. bind casts the root to LinearLayout
 * as the container, looks up the fifteen required children by id and passes them to the
 * constructor. The constructor stores them and adds four alias fields that point at views it
 * already holds. If a child is missing, bind throws a NullPointerException carrying that view's
 * resource name, and getRoot returns the row's LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.common.ui.ui.widgets.CircleImageView;
import com.votars.transcribe.R;

/**
 * Holds one transcript paragraph row. The root is also the container whose background marks the
 * selected row.
 */
public final class ParagraphItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * etContent and tvContent are two separate views, found under different ids.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout imagesContainer;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvBookmark;

  @NonNull
  public final ImageView selectedIndicator;

  @NonNull
  public final LinearLayout speakerContainer;

  @NonNull
  public final LinearLayout translateContainer;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTalkerName;

  @NonNull
  public final TextView tvTranslateContent;

  /**
   * selectIcon, contentView, leadingView and trailingView are not looked up; the constructor
   * points them at selectedIndicator, tvContent, ivPlay and ivEditName.
   */
  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView contentView;

  /**
   * leadingView is ivPlay and trailingView is ivEditName, so a listener set through either name
   * lands on the same ImageView.
   */
  @NonNull
  public final ImageView leadingView;

  @NonNull
  public final ImageView trailingView;

  public ParagraphItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull EditText etContent, @NonNull LinearLayout imagesContainer,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivEditName, @NonNull ImageView ivPlay,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvBookmark,
      @NonNull ImageView selectedIndicator, @NonNull LinearLayout speakerContainer,
      @NonNull LinearLayout translateContainer, @NonNull TextView tvAvatarName,
      @NonNull TextView tvContent, @NonNull TextView tvStartTime, @NonNull TextView tvTalkerName,
      @NonNull TextView tvTranslateContent) {
    // Every field is final and set once here; the binding never looks views up again after bind.
    this.rootView = rootView;
    this.container = container;
    this.etContent = etContent;
    this.imagesContainer = imagesContainer;
    this.ivAvatar = ivAvatar;
    this.ivEditName = ivEditName;
    this.ivPlay = ivPlay;
    this.recyclerView = recyclerView;
    this.rvBookmark = rvBookmark;
    this.selectedIndicator = selectedIndicator;
    this.speakerContainer = speakerContainer;
    this.translateContainer = translateContainer;
    this.tvAvatarName = tvAvatarName;
    this.tvContent = tvContent;
    this.tvStartTime = tvStartTime;
    this.tvTalkerName = tvTalkerName;
    this.tvTranslateContent = tvTranslateContent;
    // The aliases are set last, from the constructor's own arguments, and carry no state of their
    // own.
    this.selectIcon = selectedIndicator;
    this.contentView = tvContent;
    this.leadingView = ivPlay;
    this.trailingView = ivEditName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id first, so when a view is null, the break leaves id naming exactly that
   * view for the error after the block.
   */
  @NonNull
  public static ParagraphItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.images_container;
      LinearLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // recyclerView and rvBookmark are two different lists in the row, found under separate ids.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_bookmark;
      RecyclerView rvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (rvBookmark == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      ImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.speaker_container;
      LinearLayout speakerContainer = ViewBindings.findChildViewById(rootView, id);
      if (speakerContainer == null) {
        break missingId;
      }

      id = R.id.translate_container;
      LinearLayout translateContainer = ViewBindings.findChildViewById(rootView, id);
      if (translateContainer == null) {
        break missingId;
      }

      id = R.id.tv_avatar_name;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_talker_name;
      TextView tvTalkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkerName == null) {
        break missingId;
      }

      id = R.id.tv_translate_content;
      TextView tvTranslateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateContent == null) {
        break missingId;
      }

      // The root reaches the constructor twice: cast again here as rootView, and as container from
      // the cast above.
      return new ParagraphItemBinding((LinearLayout) rootView, container, etContent,
          imagesContainer, ivAvatar, ivEditName, ivPlay, recyclerView, rvBookmark,
          selectedIndicator, speakerContainer, translateContainer, tvAvatarName, tvContent,
          tvStartTime, tvTalkerName, tvTranslateContent);
    }
    // Only reached by break; id holds the first missing view, which getResourceName turns into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
