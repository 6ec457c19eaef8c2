package app.assist;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The AI chat about a document.
 */
public interface AssistApi {

    /** {question} gives the Chat {id, prompt, content, created_at}. */
    @POST("/v1/documents/{doc_id}/chats/")
    Call<ResponseBody> askQuestion(@Path("doc_id") long docId, @Body RequestBody body);

    /** [Chat], newest first: page 1 holds the latest page_count chats (the screen shows each page reversed, above the ones it has). */
    @GET("/v1/documents/{doc_id}/chats/")
    Call<ResponseBody> getChatHistory(@Path("doc_id") long docId, @Query("page") int page, @Query("page_count") int pageCount);

    /** Suggested questions: [text]. */
    @POST("/v1/documents/{doc_id}/chats/questions/")
    Call<ResponseBody> fetchQuestions(@Path("doc_id") long docId, @Body RequestBody body);

    @DELETE("/v1/documents/{doc_id}/chats/")
    Call<ResponseBody> clearChat(@Path("doc_id") long docId);
}
