/*
 * Retrofit endpoints for wallet transaction lists, payments, recharge plans and coin transfers;
 * every call returns the raw body unparsed. Only transfer posts a body, and several reads take
 * per-call headers from a map.
 */
package wallet.transactions;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WalletTransactionApi {

    @GET("/v1/wallet/transactions/outcome/")
    Call<ResponseBody> fetchOutcomeRecords(@HeaderMap HashMap<String, String> headers);

    @GET("/v1/wallet/transactions/income/")
    Call<ResponseBody> fetchIncomeRecords(@HeaderMap HashMap<String, String> headers);

    /**
     * The numeric id is formatted into the path, so 42 requests /v1/wallet/transactions/42/.
     */
    @GET("/v1/wallet/transactions/{transactions_id}/")
    Call<ResponseBody> getTransactionById(@Path("transactions_id") long transactionsId, @HeaderMap HashMap<String, String> headers);

    /**
     * The id goes in the query string, e.g. "abc" gives /v2/wallet/payments/?sku_id=abc; Retrofit
     * drops the parameter when the value is null.
     */
    @GET("/v2/wallet/payments/")
    Call<ResponseBody> getPayments(@Query("sku_id") String skuId);

    @GET("/v1/wallet/transactions/prepare/")
    Call<ResponseBody> prepareTransaction(@HeaderMap HashMap<String, String> headers);

    @GET("/v1/wallet/transactions/pending/")
    Call<ResponseBody> getPendingRecharges();

    @GET("/v2/wallet/recharge_plan/")
    Call<ResponseBody> getRechargePlans();

    @GET("/v1/wallet/transactions/recharge/")
    Call<ResponseBody> fetchRechargeRecords(@HeaderMap HashMap<String, String> headers);

    /**
     * The only call here that sends a request body.
     */
    @POST("/v1/wallet/transfer/coin/")
    Call<ResponseBody> transfer(@Body RequestBody body);

    /**
     * Unlike the header-taking reads above, this and the remaining calls send no per-call headers.
     */
    @GET("/v1/wallet/transfer/authority/")
    Call<ResponseBody> getTransferAuthority();

    @GET("/v2/wallet/payments/limited/")
    Call<ResponseBody> getPreparedPayments();

    @GET("/v1/wallet/transactions/prepare/authority/")
    Call<ResponseBody> prepareAuthorityTransaction();
}
