package refresh;

import android.view.View;

import com.android.common.ui.ui.fragments.RefreshFragment;

/** A tap on a refresh list's empty view loads the list again. */
public final class RefreshEmptyViewListener implements View.OnClickListener {
    public final RefreshFragment fragment;

    public RefreshEmptyViewListener(RefreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.swipeRefreshLayout != null) {
            fragment.swipeRefreshLayout.setRefreshing(true);
        }
        fragment.onRefreshData();
    }
}
