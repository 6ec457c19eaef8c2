/*
 * Binds a LinearLayout row with a workspace ImageView, a cover TextView and a name TextView. bind
 * checks four child IDs in order; one of them must exist but is not stored. It then builds the
 * binding with the root doubling as the container. A missing ID ends in an exception naming it.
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

public final class WorkspaceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivWorkspace;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvWorkspaceName;

  @NonNull
  public final LinearLayout container;

  public WorkspaceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWorkspace,
      @NonNull TextView tvCover, @NonNull TextView tvWorkspaceName,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.ivWorkspace = ivWorkspace;
    this.tvCover = tvCover;
    this.tvWorkspaceName = tvWorkspaceName;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspaceItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from any of the four lookups breaks here to the throw, with id still set. For
    // example, if iv_wsp_arrow is absent, the error names it even though the binding has no field
    // for it.
    missingId: {
      id = R.id.iv_workspace;
      ImageView ivWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkspace == null) {
        break missingId;
      }

      // Required to be present, but not kept in a field.
      id = R.id.iv_wsp_arrow;
      ImageView ivWspArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWspArrow == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_workspace_name;
      TextView tvWorkspaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkspaceName == null) {
        break missingId;
      }

      // The root view also serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      // The constructor takes five views, but only three came from lookups; the root fills both
      // rootView and container.
      return new WorkspaceItemBinding((LinearLayout) rootView, ivWorkspace, tvCover,
          tvWorkspaceName, container);
    }
    // The message joins a fixed prefix with the resource name of the missing ID. It is thrown as a
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
