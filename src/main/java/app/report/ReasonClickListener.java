/*
 * Handles a tap on one reason row. It hides the check icon and text box on the previously selected
 * holder and records this row as the adapter's selection. It then shows this row's icon, plus the
 * text box for the last row, and reports the row's position and string to the adapter's listener.
 */
package app.report;

import android.view.View;

public final class ReasonClickListener implements View.OnClickListener {
  public final ReasonAdapter adapter;
  public final int position;
  public final ReasonAdapter.ReasonViewHolder holder;

  @Override
  public final void onClick(View v) {
    // 1. 取消之前的选中状态
    if (adapter.selectedHolder != null && adapter.selectedPosition != position) {
      if (adapter.selectedHolder.checkedIcon != null) {
        adapter.selectedHolder.checkedIcon.setVisibility(View.GONE);
      }
      if (adapter.selectedHolder.customEdit != null) {
        adapter.selectedHolder.customEdit.setVisibility(View.GONE);
      }
    }
    // 2. 设置新的选中状态
    adapter.selectedHolder = holder;
    adapter.selectedPosition = position;
    // Matches the rule in onBindViewHolder, so the text box looks the same after rebinding.
    boolean isCustom = (position == adapter.getItemCount() - 1 && adapter.footerEnabled);
    if (holder.checkedIcon != null) {
      holder.checkedIcon.setVisibility(View.VISIBLE);
    }
    if (holder.customEdit != null && isCustom) {
      holder.customEdit.setVisibility(View.VISIBLE);
    }
    // 3. 回调
    if (adapter.listener != null) {
      // Fires on every tap, repeats of the same row included.
      adapter.listener.onSelected(position, adapter.getItem(position));
    }
  }

  public ReasonClickListener(ReasonAdapter adapter, int position, ReasonAdapter.ReasonViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }
}
