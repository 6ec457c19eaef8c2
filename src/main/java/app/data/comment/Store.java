package app.data.comment;

import com.android.m.retrofit.BaseApi;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The comments of a document.
 */
public final class Store extends BaseApi<Store.CommentApi> {

    public interface CommentApi {
        /** [Comment {id, content, created_at, user, replies[]}]; a page_count of -1 gives all. */
        @GET("/v1/documents/{doc_id}/comments/")
        Call<ResponseBody> getComments(@Path("doc_id") long docId, @Query("page") int page, @Query("page_count") int pageCount);
    }
}
