/*
 * Retrofit interface for folder requests under /v1/dirs/. It has two paged GETs, one inside a
 * parent dir_id and one at the top level, plus create (POST), update (PUT) and delete (DELETE) of
 * a single folder by id. Every call returns the raw ResponseBody, so callers parse the JSON
 * themselves. Retrofit leaves a @Query parameter out of the URL when its value is null, so a null
 * lastId or time is simply not sent.
 */
package app.transcription.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The folders ("dirs") of a workspace.
 */
public interface FolderRestfulApi {

    /** The folders in dir_id, 20 a page after last_id. */
    @GET("/v1/dirs/")
    Call<ResponseBody> getFolders(@Query("dir_id") long dirId, @Query("type") String type,
                                  @Query("order_type") String orderType, @Query("order") String order,
                                  @Query("folder_id") long folderId, @Query("page_size") int pageSize,
                                  @Query("last_id") Long lastId, @Query("time") Long time);

    /** The folders at the top level, paged like getFolders. */
    @GET("/v1/dirs/")
    Call<ResponseBody> getFoldersPage(@Query("type") String type, @Query("order_type") String orderType,
                                      @Query("order") String order, @Query("folder_id") long folderId,
                                      @Query("page_size") int pageSize, @Query("last_id") Long lastId,
                                      @Query("time") Long time);

    /** {title, dir_id} gives the folder. */
    @POST("/v1/dirs/")
    Call<ResponseBody> createFolder(@Body RequestBody body);

    /** {title, dir_id?} */
    @PUT("/v1/dirs/{dir_id}/")
    Call<ResponseBody> updateFolder(@Path("dir_id") long dirId, @Body RequestBody body);

    @DELETE("/v1/dirs/{dir_id}/")
    Call<ResponseBody> deleteFolder(@Path("dir_id") long dirId);
}
