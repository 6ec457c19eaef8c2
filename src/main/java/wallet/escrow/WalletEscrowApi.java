package wallet.escrow;

import java.util.HashMap;

import http.RequestPayload;
import http.ResponseBodyWrapper;

import calls.ApiCall;

import rest.Body;
import rest.GET;
import rest.HeaderMap;
import rest.POST;
import rest.Path;

public interface WalletEscrowApi {

    @GET("/v1/wallet/assets/")
    ApiCall<ResponseBodyWrapper> getAssets();

    /**
     * Same endpoint as the header variant below; use that one when per-call headers are needed.
     */
    @POST("/v1/wallet/escrow/{gateway}/{payment}/")
    ApiCall<ResponseBodyWrapper> createEscrow(@Path("gateway") String gateway, @Path("payment") String paymentId, @Body RequestPayload body);

      @POST("/v1/wallet/escrow/{gateway}/{payment}/")
      ApiCall<ResponseBodyWrapper> createEscrowWithHeaders(@Path("gateway") String gateway, @Path("payment") String paymentId, @Body RequestPayload body, @HeaderMap HashMap<String, String> headers);

  /**
   * Takes the id as a String; the transactions interface sends the same path with a long.
   */
  @GET("/v1/wallet/transactions/{transactions_id}/")
  ApiCall<ResponseBodyWrapper> getTransaction(@Path("transactions_id") String transactionsId);
}
