/*
 * Click listener that passes a click to onDebouncedClick only when at least intervalMillis have
 * passed since the previous click on the same view, keeping that time in the view's tag.
 */
package app.common;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    // intervalMillis 要触发执行第二次以上的点击事件间隔在 intervalMillis 毫秒内是不被允许，或者说被忽略的
    public final int intervalMillis;

    public DebouncedClickListener() {
        this.intervalMillis = 300;
    }

    /**
     * 处理自定义按钮事件
     *
     * @param view 点击事件源
     */
    public abstract void onDebouncedClick(View view);

    @Override
    public final void onClick(View v) {
        boolean allowExecute = true;
        // A null view skips the check, so the click always runs and onDebouncedClick receives
        // null.
        if (v != null) {
            int viewTag = com.votars.transcribe.R.id.view_single_click_tag;
            Object tagValue = v.getTag(viewTag);
            long oldTime = 0L;
            // The time is stored even when a click is suppressed, so steady tapping stays blocked:
            // with taps at 0, 200 and 400 ms only the first runs, since 200 - 0 and 400 - 200 are
            // both under 300.
            long nowTime = System.currentTimeMillis();
            if (tagValue != null) { // 至少已经触发过一次，所以拿的是本次的上一次
                oldTime = (long) tagValue;
            }
            // 存放当前时间（当前时间成了点击事件的上一次的时间，即本次的oldTime）
            v.setTag(viewTag, nowTime);
            // 检查本次止是否满足间隔时间
            allowExecute = (tagValue == null || nowTime - oldTime >= intervalMillis);
        }

        if (allowExecute) {
            onDebouncedClick(v);
        }
    }
}
