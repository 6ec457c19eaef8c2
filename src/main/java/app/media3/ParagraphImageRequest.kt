/*
 * Builds a POST request that uploads an image for one paragraph of a document, scoped to the
 * current workspace.
 */
package app.media3

import okhttp3.Request
import okhttp3.RequestBody
import app.solleza.HostConfig
import app.ui.workspace.WorkspaceStore
import app.upload.UploadHttpClient

class ParagraphImageRequest(
        val documentId: Long,
        val paragraphId: Long
) : UploadHttpClient(HostConfig.baseUrl()) {
    fun buildRequest(body: RequestBody?): Request {
        val builder = Request.Builder()
        // When no workspace is current, the id is 0; document 5, paragraph 7 and workspace 3 give
        // mBaseUrl + "/v1/documents/5/paragraphs/7/image/?workspace_id=3".
        builder.url(String.format(
                "%s/v1/documents/%s/paragraphs/%s/image/?workspace_id=%s",
                mBaseUrl, documentId, paragraphId,
                WorkspaceStore.currentWorkspace?.id ?: 0L
        ))
        builder.method("POST", body)
        return builder.build()
    }
}
