/*
 * Groups a LinearLayout root with a title, an inner list layout, a search field, two RecyclerViews
 * and an empty-state TextView, and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DetailListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only stores the seven views in the fields of the same name; nothing is looked up or checked.
   * recyclerFirst and recyclerSecond share a type, so swapping those arguments still compiles but
   * swaps the lists.
   */
  public DetailListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull LinearLayout layoutList, @NonNull EditText etSearch,
      @NonNull RecyclerView recyclerFirst, @NonNull RecyclerView recyclerSecond,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.layoutList = layoutList;
    this.etSearch = etSearch;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
