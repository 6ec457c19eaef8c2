package paymentapi;

import com.android.m.retrofit.BaseApi;

import wallet.transactions.WalletTransactionApi;

/**
 * The wallet's records endpoints.
 */
public final class PaymentApiClient extends BaseApi<WalletTransactionApi> {
}
