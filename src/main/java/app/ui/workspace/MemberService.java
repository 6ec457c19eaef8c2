package app.ui.workspace;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The workspaces of the signed-in user, their members and their transcription quota.
 */
public interface MemberService {

    /** [Workspace] */
    @GET("/v1/workspaces/")
    Call<ResponseBody> getWorkspaces();

    /** {title, description?, icon?, type, ...} gives the Workspace. */
    @POST("/v1/workspaces/")
    Call<ResponseBody> createWorkspace(@Body RequestBody body);

    @GET("/v1/workspaces/{workspace_id}/")
    Call<ResponseBody> fetchWorkspace(@Path("workspace_id") long workspaceId);

    /** {title} */
    @PUT("/v1/workspaces/{workspace_id}/")
    Call<ResponseBody> updateWorkspace(@Path("workspace_id") long workspaceId, @Body RequestBody body);

    /** [{user:{id, name, avatar, email}, role}] */
    @GET("/v1/workspaces/{workspace_id}/members/")
    Call<ResponseBody> getMembers(@Path("workspace_id") long workspaceId);

    /** {quota_type, transcription_seconds_quota, transcription_seconds_used, period_start, period_end} */
    @GET("/v1/workspaces/{workspace_id}/quota/")
    Call<ResponseBody> getQuota(@Path("workspace_id") long workspaceId);
}
