package app.ainote;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The AI-note templates: the general ones and those of a workspace.
 */
public interface AINoteService {

    /** [Template] */
    @GET("/v1/ai_notes/templates/")
    Call<ResponseBody> getTemplates();

    @GET("/v1/workspaces/{workspace_id}/ai_note_templates/")
    Call<ResponseBody> getWorkspaceTemplates(@Path("workspace_id") long workspaceId);
}
