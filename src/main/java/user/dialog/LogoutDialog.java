/*
 * Shows a bottom sheet with a title and yes and cancel views; a click on either dismisses the
 * sheet first, then reports the choice to the optional listener.
 */
package user.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.loading.BaseBottomSheetDialog;

import usercore.AppIds;
import usercore.AppStrings;

public final class LogoutDialog extends BaseBottomSheetDialog {

    //确定事件接口
    public interface Listener {
        void onCancel();

        void onConfirm();
    }



    public Listener listener;
    public TextView titleView;
    public String title; // 标题

    public LogoutDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return AppStrings.user_core_dialog_logout;
    }

    @Override
    public final void initViews() {
        titleView = findViewById(AppIds.title);
        // title is read only here, so it must be assigned before initViews runs; a null or empty
        // title keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        findViewById(AppIds.tv_yes).setOnClickListener(clickListener);
        findViewById(AppIds.tv_cancel).setOnClickListener(clickListener);
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            // Dismissal happens whichever view was clicked, and a null listener simply skips the
            // callback.
            dismiss();
            if (id == AppIds.tv_yes) {
                if(listener != null) listener.onConfirm();
            } else if (id == AppIds.tv_cancel) {
                if(listener != null) listener.onCancel();
            }
        }
    };
}
