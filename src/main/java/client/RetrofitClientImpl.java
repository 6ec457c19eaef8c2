package client;

import com.android.m.retrofit.BaseApi;

import api.RechargeApi;

/**
 * The recharge order's state endpoint.
 */
public final class RetrofitClientImpl extends BaseApi<RechargeApi> {
}
