/*
 * Binds one comment-reply row. bind looks up five children by id, in alphabetical order of their
 * names. It wraps them with the root cast to LinearLayout, or throws on the first id that returns
 * null. The avatar has both an ImageView and a TextView field, and the binding itself does not
 * decide which one is shown.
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
 * Holds one comment reply: the author's avatar and name, the time and the text.
 */
public final class CommentReplyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  public CommentReplyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvAvatar, @NonNull TextView tvCommentContent, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAvatar = tvAvatar;
    this.tvCommentContent = tvCommentContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentReplyItemBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
    // null when no view carries the id. Each null ends the block at once, so only the first
    // missing id in this order is reported. If tv_name and tv_time are both absent, only tv_name
    // appears in the message; restoring it brings up tv_time next.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new CommentReplyItemBinding((LinearLayout) rootView, ivAvatar, tvAvatar,
          tvCommentContent, tvName, tvTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An id
    // unknown to the resources would throw from this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
