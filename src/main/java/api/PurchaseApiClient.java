package api;

import com.android.m.retrofit.BaseApi;

import wallet.escrow.WalletEscrowApi;

/**
 * The escrow endpoints a web payment gateway orders through.
 */
public final class PurchaseApiClient extends BaseApi<WalletEscrowApi> {
}
