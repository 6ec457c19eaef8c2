/*
 * Binds a LinearLayout root containing a RecyclerView together with a header TextView and a footer
 * TextView. bind looks up the list, then the header, then the footer, and throws naming the first
 * one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class HeaderListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvFooter;

  public HeaderListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvHeader, @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvHeader = tvHeader;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, the break jumps past the return to the throw with id still holding
    // that view's ID. For example, a layout lacking tv_header reports tv_header even if tv_footer
    // is also missing.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // All three lookups succeeded. The root is cast to LinearLayout to match the field type, so
      // a root of another type fails here.
      return new HeaderListBinding((LinearLayout) rootView, recyclerView, tvHeader, tvFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
