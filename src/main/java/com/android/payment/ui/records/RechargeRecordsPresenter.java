/*
 * Holds the API client that the records fragment uses to build its requests, and defines the view
 * contract: a list that can be replaced or appended to, plus a load-error callback.
 */
package com.android.payment.ui.records;

import app.list.AppendableListView;
import paymentapi.PaymentApiClient;

import com.android.payment.domain.RechargeRecord;
import com.simple.mvp.MvpPresenter;

public final class RechargeRecordsPresenter extends MvpPresenter<RechargeRecordsPresenter.RecordsView> {

    public static final int DEFAULT_FlAG = 0;

    public final PaymentApiClient recordsModel;

    public RechargeRecordsPresenter() {
        this.recordsModel = new PaymentApiClient();
    }

    public interface RecordsView extends AppendableListView<RechargeRecord> {

        void onLoadError();
    }
}
