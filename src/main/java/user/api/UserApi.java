/*
 * Retrofit endpoints for account actions: sign-up, sign-in, password reset and verification codes,
 * reading and updating settings and profile, fetching a user and deleting the account.
 */
package user.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserApi {

    /**
     * Sign-in, sign-up and password reset are the calls whose body is converted to a UserSession.
     * The rest return the raw ResponseBody for the caller to parse.
     */
    @POST("/v1/users/reset_password/")
    Call<UserSession> resetPassword(@Body RequestBody requestBody);

    @PUT("/v1/users/mine/settings/")
    Call<ResponseBody> updateSettings(@Body RequestBody requestBody);

    @GET("/v1/users/mine/settings/")
    Call<ResponseBody> getSettings();

    @DELETE("/v1/users/mine/")
    Call<ResponseBody> deleteMyAccount();

    @PUT("/v1/users/mine/")
    Call<ResponseBody> updateProfile(@Body RequestBody requestBody);

    /**
     * userId is substituted into the path, and Retrofit URL-encodes it.
     */
    @GET("/v1/users/{user_id}/")
    Call<ResponseBody> getUser(@Path("user_id") String userId);

    @POST("/v1/users/signin/")
    Call<UserSession> signIn(@Body RequestBody requestBody);

    @POST("/v1/users/vcode/")
    Call<ResponseBody> requestVerificationCode(@Body RequestBody requestBody);

    @POST("/v1/users/signup/")
    Call<UserSession> signUp(@Body RequestBody requestBody);
}
