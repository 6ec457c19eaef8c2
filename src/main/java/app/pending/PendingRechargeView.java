/*
 * What a presenter can ask of the pending-purchases screen: show or hide a loading state, and show
 * the rows.
 */
package app.pending;

import com.android.payment.domain.PendingRecharge;
import com.simple.mvp.MvpView;

import java.util.List;

/**
 * The pending-purchases list.
 */
public interface PendingRechargeView extends MvpView {
    void showLoading();

    void hideLoading();

    void showPendingRecharges(List<PendingRecharge> list);
}
