package app.document;

import com.android.m.retrofit.BaseApi;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The bookmarks of a document.
 */
public final class DocumentService extends BaseApi<DocumentService.RestfulApi> {

    public interface RestfulApi {
        /** [BookMark, ...]: every bookmark of the document. */
        @GET("/v1/documents/{doc_id}/bookmarks/")
        Call<ResponseBody> getBookmarks(@Path("doc_id") long docId);
    }
}
