package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog fragment built from a layout: the subclass names the layout and sets up its views in
 * initWidgets.
 */
public abstract class SafeDialogFragment extends DialogFragment {
    public View mRootView;

    public abstract int getContentLayout();

    public abstract void initWidgets(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentLayout(), container, false);
        initWidgets(savedInstanceState);
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }
}
