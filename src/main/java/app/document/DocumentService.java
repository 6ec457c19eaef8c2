package app.document;

import com.android.m.retrofit.BaseApi;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The speakers of a document.
 */
public final class DocumentService extends BaseApi<DocumentService.RestfulApi> {

    public interface RestfulApi {
        /** {raw speaker name: display name} */
        @GET("/v1/documents/{doc_id}/speakers/")
        Call<ResponseBody> getSpeakers(@Path("doc_id") long docId);
    }
}
