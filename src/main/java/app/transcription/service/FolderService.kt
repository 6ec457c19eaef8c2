/*
 * Sends two folder-listing requests through FolderRestfulApi, each with the fixed type string
 * "folder" and a fixed 20. Each call is enqueued, and a CallbackObserver parses the response with
 * a new FolderParser before handing it to callback.
 */
package app.transcription.service

import app.solleza.HostConfig
import callback.ResponseCallback
import app.network.base.BaseRetrofitService
import observer.CallbackObserver
import parser.FolderParser

class FolderService : BaseRetrofitService<FolderRestfulApi>(HostConfig.getBaseUrl()) {
    fun loadFolders(
        rootId: Long,
        orderType: String,
        keyword: String?,
        pageToken: Long,
        timestamp: Long?,
        pageSize: Long?,
        callback: ResponseCallback<*>?,
    ) {
        // The fixed 20 goes right after pageToken, and the caller's pageSize is passed separately
        // after timestamp.
        restfulApi.getFolders(
            rootId,
            "folder",
            orderType,
            keyword,
            pageToken,
            20,
            timestamp,
            pageSize
        ).enqueue(CallbackObserver(callback, FolderParser()))
    }

    fun loadFoldersPage(
        orderType: String,
        keyword: String?,
        owner: Long,
        request: Long?,
        pageToken: Long?,
        callback: ResponseCallback<*>?,
    ) {
        // Unlike loadFolders, pageToken here is nullable and is passed last, after owner, the
        // fixed 20 and request.
        restfulApi.getFoldersPage(
            "folder",
            orderType,
            keyword,
            owner,
            20,
            request,
            pageToken,
        ).enqueue(CallbackObserver(callback, FolderParser()))
    }
}
