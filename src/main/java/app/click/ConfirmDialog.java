/*
 * A bottom-sheet prompt built from ui_layout_simple_dialog: the constructor resolves the string
 * resource into message, and initView shows that text in the title view and chooses which buttons
 * are visible. The only constructor sets singleButton to true, so initView always shows the yes
 * and cancel views and hides the submit view. yesText is read only inside initView, so it has to
 * be assigned before the view is built to replace the layout's default label.
 */
package app.click;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.ui.loading.BaseBottomSheetDialog;
import com.votars.transcribe.R;

/**
 * 简单的提示对话框，可以配置为单一的确认，或者确认和取消2个按钮
 */
public final class ConfirmDialog extends BaseBottomSheetDialog {

    public final String message;
    public final ConfirmListener listener;
    public final boolean singleButton;
    public String yesText;
    public ConfirmDialog(@NonNull Context context, @StringRes int message, ConfirmListener listener) {
        super(context, 0);
        String msg = context.getString(message);
        singleButton = true;
        // TextUtils.isEmpty treats a null result the same as an empty one; any other text loses
        // leading and trailing whitespace, e.g. "  Delete?\n" is shown as "Delete?".
        this.message = TextUtils.isEmpty(msg) ? "" : msg.trim();
        this.listener = listener;
    }

    @Override
    public final void initView() {

        TextView tvDesc = findViewById(R.id.title);
        tvDesc.setTextSize(14f);

        // 设置文本提示
        tvDesc.setText(message);

        TextView yesView = findViewById(R.id.tv_yes);
        View submitView = findViewById(R.id.tv_submit);
        View noView = findViewById(R.id.tv_cancel);

        // 设置按钮的展示
        if (singleButton) {
            yesView.setVisibility(View.VISIBLE);
            // Only a non-null, non-empty yesText replaces the label the layout already gives the
            // yes view.
            if (!TextUtils.isEmpty(yesText))
                yesView.setText(yesText);

            noView.setVisibility(View.VISIBLE);

            submitView.setVisibility(View.GONE);
        } else {
            yesView.setVisibility(View.GONE);
            noView.setVisibility(View.GONE);

            submitView.setVisibility(View.VISIBLE);
        }

        // 设置点击事件
        yesView.setOnClickListener(new ClickDispatcher(this, 0));

        // 设置单击事件
        submitView.setOnClickListener(new ActionClickListener(this, 0));

        // Every one of the three views gets a listener whatever its visibility, and a view set to
        // GONE receives no clicks.
        noView.setOnClickListener(new ActionClickListener2(this, 0));
    }

    @Override
    public final @LayoutRes
    int getLayoutId() {
        return R.layout.ui_layout_simple_dialog;
    }

    /**
     * 点击确认按钮时回调的接口
     */
    public interface ConfirmListener {

        void onConfirm();
    }

    @Override
    public void onAttachedToWindow() {
        Window window = getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, which removes the window's default background behind
            // the sheet; getWindow can return null, hence the check.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        super.onAttachedToWindow();
    }
}
