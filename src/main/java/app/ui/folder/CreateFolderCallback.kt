/*
 * Takes a folder name and asks the server to create it inside the fragment's current folder. It
 * builds a JSON body with the title and the parent dir_id and sends it through the repository's
 * FolderRestfulApi, and FolderParser parses the reply. The callback ends loading in every case and
 * passes the new folder to the view only on success.
 */
package app.ui.folder

import app.transcription.service.FolderRestfulApi
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.tab.file.FoldersFragment
import callback.ResponseCallback
import com.app.noteai.ui.tab.file.domains.FolderInfo
import observer.CallbackObserver
import org.json.JSONObject
import parser.FolderParser
import json.JsonUtils

class CreateFolderCallback(private val folderFragment: FoldersFragment): (String) -> Unit {

    override fun invoke(name: String) {
        val presenter = folderFragment.presenter
        // With no presenter attached, the name is dropped and no request is sent.
        if (presenter != null) {
            val folderId = folderFragment.currentFolder.id
            val callback = ResponseCallback<FolderInfo> { error, folder -> presenter.view.onLoadEnd(); if (error == null && folder != null) presenter.view.onFolderUpdated(folder) }
            val service = presenter.repository
            val json = JSONObject()
            JsonUtils.put(json, "title", name)
            JsonUtils.put(json, "dir_id", folderId)
            val restfulApi = service.restfulApi as FolderRestfulApi
            val body = BaseApi.createRequestBody(json)
            restfulApi.createFolder(body).enqueue(CallbackObserver(callback, FolderParser))
        }
    }

}
