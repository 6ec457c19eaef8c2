package app.api;

import com.android.m.retrofit.BaseApi;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The bookmarks (key points) of a document.
 */
public final class BookmarkApi extends BaseApi<BookmarkApi.Service> {

    public interface Service {
        /** {label_id, offset, content} gives the BookMark. */
        @POST("/v1/documents/{doc_id}/bookmarks/")
        Call<ResponseBody> addBookmark(@Path("doc_id") long docId, @Body RequestBody body);

        /** [BookMark, ...]: the labels a bookmark of the workspace can take. */
        @GET("/v1/workspaces/{workspace_id}/bookmark_labels/")
        Call<ResponseBody> getLabels(@Path("workspace_id") long workspaceId);

        /** {label_id} */
        @PATCH("/v1/documents/{doc_id}/bookmarks/{bookmark_id}/")
        Call<ResponseBody> updateBookmark(@Path("doc_id") long docId, @Path("bookmark_id") long bookmarkId, @Body RequestBody body);
    }
}
