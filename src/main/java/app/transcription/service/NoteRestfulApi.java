package app.transcription.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The documents (transcriptions) and their paragraphs. Bodies are JSON; lists come back as JSON
 * arrays, "ok" answers as {"code":200,"msg":"ok"}.
 */
public interface NoteRestfulApi {

    /** A new document: {type, dir_id, lang[], translated_lang?, ...} gives the Document. */
    @POST("/v1/documents/")
    Call<ResponseBody> startUpload(@Body RequestBody body);

    /** The documents of a folder, 20 a page after last_id; the last two values are sent as they come. */
    @GET("/v1/documents/")
    Call<ResponseBody> getParagraphs(@Query("dir_id") long dirId, @Query("order_type") String orderType,
                                     @Query("order") String order, @Query("last_id") long lastId,
                                     @Query("page_size") int pageSize, @Query("page") int page, @Query("flag") int flag);

    /** The documents at the top level, paged like getParagraphs(dirId, ...). */
    @GET("/v1/documents/")
    Call<ResponseBody> searchParagraphs(@Query("order_type") String orderType, @Query("order") String order,
                                        @Query("last_id") long lastId, @Query("page_size") int pageSize,
                                        @Query("page") int page, @Query("flag") int flag);

    @GET("/v1/documents/recent/")
    Call<ResponseBody> recentDocuments();

    @GET("/v1/documents/search/")
    Call<ResponseBody> search(@Query("offset") int offset, @Query("keyword") String keyword, @Query("page_size") int pageSize);

    /** The transcription settings of each way of transcribing: [{type, languages, lang_codes, members, extensions}]. */
    @GET("/v1/documents/configs/")
    Call<ResponseBody> fetchConfig();

    /** The document, read by the screen named in source ("recording", "direct", ...). */
    @GET("/v1/documents/{doc_id}/")
    Call<ResponseBody> updateDocument(@Path("doc_id") long docId, @Query("source") String source);

    /** Changes title, dir_id or translated_lang. */
    @PATCH("/v1/documents/{doc_id}/")
    Call<ResponseBody> createTranscription(@Path("doc_id") long docId, @Body RequestBody body);

    @DELETE("/v1/documents/{doc_id}/")
    Call<ResponseBody> getTranscript(@Path("doc_id") long docId);

    /** {upload_id, parts:[{part_number, etag}]} after the last part of a file is uploaded. */
    @POST("/v1/documents/{doc_id}/upload_complete/")
    Call<ResponseBody> completeUpload(@Path("doc_id") long docId, @Body RequestBody body);

    /** The text of the document: {content}. */
    @POST("/v1/documents/{doc_id}/content/")
    Call<ResponseBody> getContent(@Path("doc_id") long docId, @Body RequestBody body);

    /** {translated_lang}; "" turns translation off. */
    @POST("/v1/documents/{doc_id}/translate/")
    Call<ResponseBody> translate(@Path("doc_id") long docId, @Body RequestBody body);

    /** {enable} */
    @PUT("/v1/documents/{doc_id}/skip_space/")
    Call<ResponseBody> setSkipBlank(@Path("doc_id") long docId, @Body RequestBody body);

    @POST("/v1/documents/{doc_id}/read/")
    Call<ResponseBody> markRead(@Path("doc_id") long docId);

    @POST("/v1/documents/{doc_id}/editing/")
    Call<ResponseBody> updateEditing(@Path("doc_id") long docId);

    /** The speakers' names ("identify names": content, a JSON map of each speaker to its name). */
    @GET("/v1/documents/{doc_id}/speakers/")
    Call<ResponseBody> getParagraphs(@Path("doc_id") long docId);

    /** A page of paragraphs. */
    @GET("/v1/documents/{doc_id}/paragraphs/")
    Call<ResponseBody> getParagraphs(@Path("doc_id") long docId, @Query("page") int page, @Query("page_count") int pageCount);

    /** {payload:[{action: update|create|delete, update_payload|create_payload|delete_payload}]} */
    @POST("/v1/documents/{doc_id}/paragraphs/batch/")
    Call<ResponseBody> batchUpdate(@Path("doc_id") long docId, @Body RequestBody body);

    @POST("/v1/documents/{doc_id}/paragraphs/batch/")
    Call<ResponseBody> editParagraphs(@Path("doc_id") long docId, @Body RequestBody body);

    /** {text?, speaker?} */
    @PATCH("/v1/documents/{doc_id}/paragraphs/{paragraph_id}/")
    Call<ResponseBody> updateParagraph(@Path("doc_id") long docId, @Path("paragraph_id") long paragraphId, @Body RequestBody body);

    @DELETE("/v1/documents/{doc_id}/paragraphs/{paragraph_id}/")
    Call<ResponseBody> deleteParagraph(@Path("doc_id") long docId, @Path("paragraph_id") long paragraphId);

    /** {images:[url]} */
    @POST("/v1/documents/{doc_id}/paragraphs/{paragraph_id}/images/")
    Call<ResponseBody> addImages(@Path("doc_id") long docId, @Path("paragraph_id") long paragraphId, @Body RequestBody body);

    @HTTP(method = "DELETE", path = "/v1/documents/{doc_id}/paragraphs/{paragraph_id}/images/", hasBody = true)
    Call<ResponseBody> deleteImages(@Path("doc_id") long docId, @Path("paragraph_id") long paragraphId, @Body RequestBody body);

    /** {replace:[{from, to}]} */
    @POST("/v1/documents/{doc_id}/speakers/replace/")
    Call<ResponseBody> replaceNames(@Path("doc_id") long docId, @Body RequestBody body);
}
