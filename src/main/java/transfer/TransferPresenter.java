/*
 * Presenter of a TransferView that holds a PaymentRepository as its WalletTransactionApi client,
 * made with each presenter.
 */
package transfer;

import com.android.m.retrofit.BaseApi;
import com.simple.mvp.MvpPresenter;

import app.repository.PaymentRepository;
import wallet.transactions.WalletTransactionApi;

/**
 * Sends a coin transfer (POST /v1/wallet/transfer/coin/).
 */
public final class TransferPresenter extends MvpPresenter<TransferView> {
    public final BaseApi<WalletTransactionApi> apiClient = new PaymentRepository();
}
