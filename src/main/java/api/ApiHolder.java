package api;

import com.android.m.retrofit.BaseApi;

import wallet.escrow.WalletEscrowApi;

/**
 * The wallet's balance endpoint (with the other escrow calls).
 */
public final class ApiHolder extends BaseApi<WalletEscrowApi> {
}
