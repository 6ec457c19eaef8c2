package app.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's dialogs: the content is the layout of getLayoutId() (or getLayoutRes()),
 * kept as container, in a window of the full width at the bottom (a subclass may size it
 * otherwise once attached), and the views are set up in initViews(), initView() or setupViews(),
 * whichever the subclass overrides.
 */
public abstract class BaseBottomSheetDialog extends Dialog {

    /** The inflated content layout. */
    protected View container;

    public BaseBottomSheetDialog(Context context) {
        super(context);
    }

    public BaseBottomSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public int getLayoutId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(container);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
        initView();
        setupViews();
        bindData();
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void setupViews() {
    }

    public void bindData() {
    }

    /** Posts the event (what the user picked) on the event bus, then closes. */
    public void cancel(Object event) {
        EventBus.getDefault().post(event);
        dismiss();
    }
}
