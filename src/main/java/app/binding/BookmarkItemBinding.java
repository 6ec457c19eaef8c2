/*
 * Binds one bookmark row to typed fields so callers need no id lookups of their own. The static
 * bind walks the inflated row and looks up six child ids one after another. It either returns an
 * instance holding those views, with the root cast to LinearLayout, or throws naming the first id
 * it could not find. Every field is final and set once in the constructor, so a binding keeps
 * pointing at the views of the row it was built from.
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
 * Holds one row of the bookmark list: its colour mark, offset, title, content and arrow.
 */
public final class BookmarkItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookmarkContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOffset;

  @NonNull
  public final TextView tvTitle;

  public BookmarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookmarkContainer, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBookmark, @NonNull TextView tvContent, @NonNull TextView tvOffset,
      @NonNull TextView tvTitle) {
    // Stores the views as given. @NonNull only annotates the parameters, and nothing here checks
    // them for null.
    this.rootView = rootView;
    this.bookmarkContainer = bookmarkContainer;
    this.ivArrow = ivArrow;
    this.ivBookmark = ivBookmark;
    this.tvContent = tvContent;
    this.tvOffset = tvOffset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkItemBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break out of the labelled block it still
    // names the missing view. For example, if iv_arrow is absent, bookmark_container was already
    // found, id equals R.id.iv_arrow, and the message reports that resource name.
    int id;
    missingId: {
      id = R.id.bookmark_container;
      LinearLayout bookmarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_offset;
      TextView tvOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvOffset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all six children are found. A root that is not a LinearLayout
      // therefore fails with ClassCastException, not with the missing-view error.
      return new BookmarkItemBinding((LinearLayout) rootView, bookmarkContainer, ivArrow,
          ivBookmark, tvContent, tvOffset, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
