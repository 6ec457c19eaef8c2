/*
 * MVP view told when loading starts and ends; the show and hide defaults forward to those calls.
 */
package app.list;

import com.simple.mvp.MvpView;

public interface PageView extends MvpView {
    void onLoadStart();

    void onLoadEnd();

    default void showLoading() {
        onLoadStart();
    }

    default void hideLoading() {
        onLoadEnd();
    }
}
