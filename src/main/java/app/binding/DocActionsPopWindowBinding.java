/*
 * Binds a popup menu whose root is a FrameLayout holding seven text rows. bind looks up each row
 * by id in alphabetical order. It returns a binding with the root cast to FrameLayout, or throws a
 * NullPointerException naming the first id that was not found. The binding only exposes the views;
 * click handling and visibility of each row belong to whoever holds it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

/**
 * Holds the rows of the document's more-actions popup.
 */
public final class DocActionsPopWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvHideTime;

  @NonNull
  public final TextView tvHistoryBack;

  @NonNull
  public final TextView tvHistoryForward;

  @NonNull
  public final TextView tvIdentifyName;

  @NonNull
  public final TextView tvMergeParagraphs;

  @NonNull
  public final TextView tvSkipBlank;

  /**
   * Assigns each argument to its matching final field, with no null checks. Instances built
   * directly, rather than through bind, rely on the caller to pass views from the same popup.
   */
  public DocActionsPopWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView tvComment,
      @NonNull TextView tvHideTime, @NonNull TextView tvHistoryBack,
      @NonNull TextView tvHistoryForward, @NonNull TextView tvIdentifyName,
      @NonNull TextView tvMergeParagraphs, @NonNull TextView tvSkipBlank) {
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvHideTime = tvHideTime;
    this.tvHistoryBack = tvHistoryBack;
    this.tvHistoryForward = tvHistoryForward;
    this.tvIdentifyName = tvIdentifyName;
    this.tvMergeParagraphs = tvMergeParagraphs;
    this.tvSkipBlank = tvSkipBlank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocActionsPopWindowBinding bind(@NonNull View rootView) {
    // Each step sets id before the lookup, so a failed lookup leaves id on exactly the row that is
    // missing. For example, a layout lacking tv_history_forward passes the first three lookups and
    // then reports history_forward, even if later rows are missing too.
    int id;
    missingId: {
      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_hide_time;
      TextView tvHideTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHideTime == null) {
        break missingId;
      }

      id = R.id.tv_history_back;
      TextView tvHistoryBack = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryBack == null) {
        break missingId;
      }

      id = R.id.tv_history_forward;
      TextView tvHistoryForward = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryForward == null) {
        break missingId;
      }

      id = R.id.tv_identify_name;
      TextView tvIdentifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyName == null) {
        break missingId;
      }

      id = R.id.tv_merge_paragraphs;
      TextView tvMergeParagraphs = ViewBindings.findChildViewById(rootView, id);
      if (tvMergeParagraphs == null) {
        break missingId;
      }

      id = R.id.tv_skip_blank;
      TextView tvSkipBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipBlank == null) {
        break missingId;
      }

      // Here the root must be a FrameLayout; a root of any other class throws ClassCastException
      // here after all seven rows are found.
      return new DocActionsPopWindowBinding((FrameLayout) rootView, tvComment, tvHideTime,
          tvHistoryBack, tvHistoryForward, tvIdentifyName, tvMergeParagraphs, tvSkipBlank);
    }
    // The exception type is NullPointerException, not an IllegalStateException, so any catch that
    // wraps bind must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
