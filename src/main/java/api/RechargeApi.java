package api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The state of a coin recharge order.
 */
public interface RechargeApi {
    /** gateway, payment, p_gateway and p_payment go with it; gives the transaction. */
    @GET("/v1/wallet/transactions/{transactions_id}/")
    Call<ResponseBody> getPendingRecharge(@Path("transactions_id") String id, @QueryMap Map<String, String> payment);
}
