/*
 * Loads a folder's subfolders and documents through FolderService and TranscriptionService and
 * hands them to a FileListView. It also runs delete, move and rename requests for both kinds of
 * item. The folders and documents fields hold the loaded lists, which showContents and
 * reparentFolders merge into one list. Documents are appended only when the folders fill less than
 * a page of 20. The load methods pass the presenter to their callback objects, and the other
 * requests bracket themselves with view.onLoadStart and onLoadEnd.
 */
package com.app.noteai.ui.tab.file

import app.svga.CollectionUtils
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.tab.file.domains.FolderInfo
import com.simple.mvp.MvpPresenter
import app.ui.folder.DocumentListCallback
import app.ui.folder.FolderListCallback
import app.ui.folder.SubfolderCallback
import observer.CallbackObserver
import org.json.JSONObject
import app.list.PageView
import app.payment2.ResponseParser
import app.transcription.service.FolderService
import app.transcription.service.FolderRestfulApi
import app.transcription.service.TranscriptionService
import json.JsonUtils

class FileListPresenter : MvpPresenter<FileListPresenter.FileListView>() {

  private val folderRepository = FolderService()
  val documentRepository = TranscriptionService()

  /**
   * Null means not yet loaded; showContents waits until both are set.
   */
  var folders: List<FolderInfo>? = null
  var documents: List<Document>? = null

  /** The folder service; cachedItems and filteredDocuments are the folders and documents above. */
  val repository: FolderService
    get() = folderRepository
  var cachedItems: List<FolderInfo>?
    get() = folders
    set(value) { folders = value }
  var filteredDocuments: List<Document>?
    get() = documents
    set(value) { documents = value }

  /** Deletes the folder (DELETE /v1/dirs/{id}/); the view then drops its row. */
  fun deleteFolder(folder: FolderInfo) {
    // onLoadEnd runs on both success and failure, so the loading indicator is cleared either way;
    // the view drops the folder only on success.
    view.onLoadStart()
    (folderRepository.restfulApi as FolderRestfulApi).deleteFolder(folder.id).enqueue(CallbackObserver(object : CollectionUtils<Boolean>() {
      override fun onSuccess(data: Boolean?) {
        view.onLoadEnd()
        view.onDocumentDeleted(folder)
      }

      override fun onFailure() {
        view.onLoadEnd()
      }
    }, ResponseParser(2)))
  }

  companion object {
    @JvmStatic
    fun viewOf(presenter: FileListPresenter): FileListView = presenter.view
  }

  fun loadRootPage(folder: FolderInfo, orderType: String, lang: String?, lastId: Long?, time: Long?) {
    // Equality is by id, so any folder with rootDir's id takes the root paging call; other folders
    // are loaded by their own id.
    if (FolderInfo.rootDir == folder) {
      folderRepository.loadFoldersPage(orderType, lang, 0, lastId, time,
          FolderListCallback(this, folder, 0))
    } else {
      folderRepository.loadFolders(folder.id, orderType, lang, 0,
          lastId, time, SubfolderCallback(this, folder, 0))
    }
  }

  fun loadFolder(
      parentFolder: FolderInfo,
      folder: FolderInfo,
      orderType: String,
      lang: String?,
      lastId: Long?,
      time: Long?
  ) {
    if (FolderInfo.rootDir == parentFolder) {
      // Here folder.id goes in the slot where loadRootPage passes 0.
      folderRepository.loadFoldersPage(orderType, lang, folder.id, lastId, time,
          SubfolderCallback(this, parentFolder, 1))
    } else {
      folderRepository.loadFolders(parentFolder.id, orderType, lang, folder.id,
          lastId, time, DocumentListCallback(this, parentFolder, 2))
    }
  }

  /**
   * Show the UI if the subs of the folder loaded.
   */
  fun showContents() {
    // If either list is still null, the other request has not finished, so nothing is shown yet.
    if (folders == null || documents == null) return
    view.onLoadEnd()
    val items = ArrayList<Any>()
    // Folders always come first in the merged list.
    items.addAll(folders!!)

    // 文件夹不足一页（20 条）时一并显示文件
    if (folders!!.size < 20) {
      // Example: 5 folders and 8 documents give 13 rows. With 20 folders only the folders show,
      // and documents is kept.
      items.addAll(documents!!)
      // Clearing documents means a later showContents call returns early until documents is set
      // again.
      documents = null
    }
    view.showFileList(items)
  }

  fun deleteDocument(doc: Document) {
    view.onLoadStart()
    val id = doc.id
    // The document id is passed to loadTranscript with a callback. On success the view removes the
    // document, and onLoadEnd runs either way.
    documentRepository.loadTranscript(id, object : CollectionUtils<Boolean>() {
      override fun onSuccess(data: Boolean?) {
        view.onLoadEnd()
        view.onDocumentDeleted(doc)
      }

      override fun onFailure() {
        view.onLoadEnd()
      }
    })
  }

  /**
   * The parameter shadows the folders field, so only the passed list is reparented and shown, and
   * the field itself is left unchanged.
   */
  fun reparentFolders(folders: List<FolderInfo>, targetFolder: FolderInfo) {
    view.onLoadEnd()
    // Linking each folder to the target makes effectivePermission also take in the target's
    // permission and its ancestors' permissions.
    for (f in folders) f.parentFolder = targetFolder
    if (folders.size < 20) {
      val temp = ArrayList<Any>()
      temp.addAll(folders)
      // Unlike showContents, documents may be null here and is then skipped; it is cleared in
      // every short-page case.
      if (documents != null) temp.addAll(documents!!)
      documents = null
      view.showItems(temp)
    } else view.showItems(folders)
  }

  interface FileListView : PageView {
    fun onDocumentDeleted(doc: Any)
    fun showFileList(items: ArrayList<Any>)
    fun showItems(items: List<Any>)
    fun onFolderUpdated(folder: FolderInfo)
    fun showEmptyState()
    fun onFilesChanged() {}
    fun onFolderSelected(folder: FolderInfo) {}
  }

  fun updateDocument(id: Long, pid: Long? = null, name: String? = null) {
    view.onLoadStart()
    // The fourth argument is always null; pid and name are passed through as given.
    documentRepository.createTranscription(
        id, pid, name, null,
        FileDeleteCallback(this))
  }

  fun updateFolder(id: Long, pid: Long? = null, name: String? = null) {
    view.onLoadStart()
    val callback = FileRefreshCallback(this)
    val jsonObject = JSONObject()
    // dir_id is added only when a new parent is given, while title is put whether or not name is
    // null.
    if (pid != null) {
      JsonUtils.putLong(jsonObject, "dir_id", pid)
    }
    JsonUtils.putString(jsonObject, "title", name)
    val restfulApi = folderRepository.restfulApi as FolderRestfulApi
    val requestBody = BaseApi.createRequestBody(jsonObject)
    restfulApi.updateFolder(id, requestBody).enqueue(CallbackObserver(callback, ResponseParser(2)))
  }
}
