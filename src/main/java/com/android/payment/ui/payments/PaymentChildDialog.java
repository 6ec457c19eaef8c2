/*
 * Bottom-sheet dialog that lists the nested payment methods of one PaymentInfo under that
 * PaymentInfo's title. It reuses the fragment's PaymentsAdapter and view holder. The PaymentInfo
 * and the callback are fixed at construction and read later in initViews. A window animation style
 * is applied once the dialog is attached to its window.
 */
package com.android.payment.ui.payments;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.m_2;
import androidx.media3.exoplayer.analytics.k;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.loading.BaseBottomSheetDialog;

import com.android.iap.domain.PaymentInfo;

import res.PaymentIdRes;
import res.PaymentLayoutRes;
import res.PaymentStyleRes;

import adapter.BaseListAdapter;

public final class PaymentChildDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_INDEX = 0;

    public final PaymentInfo paymentInfo;
    public final AnalyticsCallback analyticsCallback;

    public RecyclerView recyclerView;

    @Override
    public final void initViews() {
        TextView titleText = findViewById(PaymentIdRes.payment_title_text);
        titleText.setText(paymentInfo.title);

        recyclerView = findViewById(PaymentIdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // This is the same adapter as the top-level payments list, so each row is a
        // PaymentViewHolder showing a title, an icon and a discount.
        BaseListAdapter adapter = new PaymentsFragment.PaymentsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.addItems(paymentInfo.getPayments());

        adapter.onItemClickListener = new m_2(this, 2);
    }

    public PaymentChildDialog(FragmentActivity context, PaymentInfo info, k callback) {
        super(context);

        this.paymentInfo = info;
        this.analyticsCallback = callback;
    }

    @Override
    public final int getLayoutId() {
        return PaymentLayoutRes.payment_child_dialog;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // getWindow can return null, so the animation is applied only when a window exists.
        if (getWindow() != null)
            getWindow().setWindowAnimations(PaymentStyleRes.BottomDialogsAnimation);
    }

    public interface AnalyticsCallback {
    }
}
