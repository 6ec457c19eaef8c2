package ainote;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * An AI note of a document written from a template.
 */
public interface AINoteDetailApi {

    /** {template_id, public} gives {content} (markdown). */
    @POST("/v1/documents/{doc_id}/ai_notes/")
    Call<ResponseBody> applyTemplate(@Path("doc_id") long docId, @Body RequestBody body);
}
