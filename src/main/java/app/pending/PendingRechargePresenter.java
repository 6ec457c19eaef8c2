package app.pending;

import android.os.Handler;
import android.os.Looper;

import app.repository.PaymentRepository;

import com.simple.mvp.MvpPresenter;

/**
 * Loads the pending recharges (GET /v1/wallet/transactions/pending/) for its view.
 */
public final class PendingRechargePresenter extends MvpPresenter<PendingRechargeView> {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PaymentRepository repository = new PaymentRepository();
}
