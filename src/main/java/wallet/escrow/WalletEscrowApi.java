/*
 * Retrofit endpoints for wallet assets, escrow creation and single transactions; each returns the
 * raw response body for the caller to parse. Paths start with a slash, so they resolve from the
 * host root of the base URL.
 */
package wallet.escrow;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WalletEscrowApi {

    @GET("/v1/wallet/assets/")
    Call<ResponseBody> getAssets();

    @POST("/v1/wallet/escrow/{gateway}/{payment}/")
    Call<ResponseBody> createEscrow(@Path("gateway") String gateway, @Path("payment") String paymentId, @Body RequestBody body);

      /**
       * Same endpoint as createEscrow, with extra per-call headers taken from the map.
       */
      @POST("/v1/wallet/escrow/{gateway}/{payment}/")
      Call<ResponseBody> createEscrowWithHeaders(@Path("gateway") String gateway, @Path("payment") String paymentId, @Body RequestBody body, @HeaderMap HashMap<String, String> headers);

  /**
   * The id string is placed into the path as given, so "7" requests /v1/wallet/transactions/7/.
   */
  @GET("/v1/wallet/transactions/{transactions_id}/")
  Call<ResponseBody> getTransaction(@Path("transactions_id") String transactionsId);
}
