/*
 * Holds the PaymentRepository that the prepared-order loads go through. Defines OrderListView, the
 * callbacks a view implements for refreshed pages, appended pages and network errors.
 */
package com.android.payment.ui.prepared;

import app.repository.PaymentRepository;

import com.android.payment.domain.RechargeOption;
import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;

import java.util.List;

public final class PreparedOrderListPresenter extends MvpPresenter<PreparedOrderListPresenter.OrderListView> {

    public static final int TYPE_DEFAULT = 0;
    public final PaymentRepository repository = new PaymentRepository();

    public interface OrderListView extends MvpView {

        void showNetworkError();

        void showMoreOrders(List<RechargeOption> list);

        void showRefreshedOrders(List<RechargeOption> list);
    }
}
