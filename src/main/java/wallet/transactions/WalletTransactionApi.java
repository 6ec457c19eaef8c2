package wallet.transactions;

import java.util.HashMap;

import http.RequestPayload;
import http.ResponseBodyWrapper;

import calls.ApiCall;

import rest.Body;
import rest.GET;
import rest.HeaderMap;
import rest.POST;
import rest.Path;
import rest.Query;

public interface WalletTransactionApi {

    /**
     * Header-map endpoints send the caller's headers on that call only; the others add none of
     * their own.
     */
    @GET("/v1/wallet/transactions/outcome/")
    ApiCall<ResponseBodyWrapper> getOutcomes(@HeaderMap HashMap<String, String> headers);

    @GET("/v1/wallet/transactions/income/")
    ApiCall<ResponseBodyWrapper> getIncome(@HeaderMap HashMap<String, String> headers);

    /**
     * The id is a long here but a String in the escrow interface; both fill the same path.
     */
    @GET("/v1/wallet/transactions/{transactions_id}/")
    ApiCall<ResponseBodyWrapper> getTransactionById(@Path("transactions_id") long transactionsId, @HeaderMap HashMap<String, String> headers);

    /**
     * Sent as the sku_id query parameter, on version 2 of the path unlike most endpoints here.
     */
    @GET("/v2/wallet/payments/")
    ApiCall<ResponseBodyWrapper> getPaymentsBySku(@Query("sku_id") String skuId);

    @GET("/v1/wallet/transactions/prepare/")
    ApiCall<ResponseBodyWrapper> prepareTransaction(@HeaderMap HashMap<String, String> headers);

    @GET("/v1/wallet/transactions/pending/")
    ApiCall<ResponseBodyWrapper> getPendingTransactions();

    @GET("/v2/wallet/recharge_plan/")
    ApiCall<ResponseBodyWrapper> getRechargePlans();

    @GET("/v1/wallet/transactions/recharge/")
    ApiCall<ResponseBodyWrapper> getRechargeTransactions(@HeaderMap HashMap<String, String> headers);

    @POST("/v1/wallet/transfer/coin/")
    ApiCall<ResponseBodyWrapper> transferCoin(@Body RequestPayload body);

    @GET("/v1/wallet/transfer/authority/")
    ApiCall<ResponseBodyWrapper> getTransferAuthority();

    @GET("/v2/wallet/payments/limited/")
    ApiCall<ResponseBodyWrapper> getLimitedPayments();

    /**
     * A separate path from prepare/ above, and this one takes no headers.
     */
    @GET("/v1/wallet/transactions/prepare/authority/")
    ApiCall<ResponseBodyWrapper> prepareAuthorityTransaction();
}
