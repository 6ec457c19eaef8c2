/*
 * Runs FileListPresenter against a local HttpServer whose /v1/dirs/ handler returns folderCount
 * folders and whose /v1/documents/ handler always returns the same two documents, then checks how
 * the presenter merges them into one list. openRoot starts the root folder page and the first
 * document page together and waits for showFileList; a later loadFolder call with a cursor comes
 * back through showItems. Each folder query is kept in folderQueries, so tests can check the sort
 * order and the cursor sent. tearDown clears the session saved in setUp and the host property.
 */
package com.app.noteai.ui.tab.file

import android.os.Looper
import app.adapter.ItemBinderAdapter
import app.solleza.HostConfig
import app.ui.folder.DocumentListCallback
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.tab.file.domains.FolderInfo
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import ui.viewholder.BaseViewHolder
import user.UserSession

/** The file list: folders first, documents after a short folder page, and the paging cursor. */
@RunWith(RobolectricTestRunner::class)
class FileListRulesTest {
    private lateinit var server: HttpServer
    /**
     * Query strings of /v1/dirs/ requests in arrival order; index 0 is the root page and index 1
     * the next page.
     */
    private val folderQueries = ArrayList<String>()
    /**
     * Size of the next folder answer; the default 3 is a short page, while 20 in the second test
     * fills one.
     */
    private var folderCount = 3

    /** Records what the presenter shows, as FoldersFragment would. */
    class Screen : FileListPresenter.FileListView {
        var shown: ArrayList<Any>? = null
        var appended: List<Any>? = null
        override fun onDocumentDeleted(doc: Any) {}
        override fun showFileList(items: ArrayList<Any>) { shown = items }
        override fun showItems(items: List<Any>) { appended = items }
        override fun onFolderUpdated(folder: FolderInfo) {}
        override fun showEmptyState() {}
        override fun onLoadStart() {}
        override fun onLoadEnd() {}
    }

    private fun answer(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        exchange.close()
    }

    @Before
    fun setUp() {
        UserSession.save(JSONObject().put("id", "7").put("token", "t1"))
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v1/dirs/") { exchange ->
            val query = exchange.requestURI.query
            folderQueries.add(query)
            // The root page (folder_id=0) gets ids from 11 up and later pages ids from 101 up, so
            // a test can tell which request a row came from; with 20 folders the root ends at id
            // 30.
            val after = if (query.contains("folder_id=0")) 10L else 100L
            val folders = JSONArray()
            for (i in 1..folderCount) {
                folders.put(JSONObject().put("id", after + i).put("title", "F${after + i}").put("user_id", 7))
            }
            answer(exchange, folders.toString())
        }
        server.createContext("/v1/documents/") { exchange ->
            answer(exchange, """[{"id":1,"title":"D1","type":2,"status":6},{"id":2,"title":"D2","type":4,"status":6}]""")
        }
        server.start()
        System.setProperty("noteai.api.host", "127.0.0.1:" + server.address.port)
        BaseApi.setGlobalBaseUrl(HostConfig.baseUrl())
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("noteai.api.host")
        UserSession.clearSession()
    }

    private fun waitFor(done: () -> Boolean) {
        var i = 0
        // Up to 500 rounds of 10 ms, about 5 s, draining the main looper each round; no failure on
        // timeout.
        while (i++ < 500 && !done()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** FoldersFragment.loadFolder at the root: the folders and the first document page together. */
    private fun openRoot(screen: Screen, root: FolderInfo): FileListPresenter {
        val presenter = FileListPresenter()
        presenter.attach(RuntimeEnvironment.getApplication(), screen)
        // loadRootPage asks for the folders, and searchParagraphs below asks for documents with
        // cursor 0 and a DocumentListCallback bound to the same presenter and root.
        presenter.loadRootPage(root, "title", "asc", null, null)
        presenter.documentRepository.searchParagraphs("title", "asc", 0L, DocumentListCallback(presenter, root, 0))
        waitFor { screen.shown != null }
        return presenter
    }

    @Test
    fun foldersComeFirstAndTheDocumentsFollowAShortFolderPage() {
        val screen = Screen()
        val root = FolderInfo.rootDir
        openRoot(screen, root)

        val shown = screen.shown!!
        // 3 folders (11, 12, 13) come first, then 2 documents (1, 2), giving 5 rows; each
        // document's parentFolder is the very root object passed in.
        assertEquals(5, shown.size)
        assertEquals(11L, (shown[0] as FolderInfo).id)
        assertEquals(2L, (shown[4] as Document).id)
        assertSame(root, (shown[4] as Document).parentFolder)
        assertTrue(folderQueries[0], folderQueries[0].contains("order_type=title"))
        assertTrue(folderQueries[0].contains("order=asc"))
    }

    @Test
    fun aFullFolderPageHoldsTheDocumentsAndTheLastRowIsTheNextCursor() {
        folderCount = 20
        val screen = Screen()
        val root = FolderInfo.rootDir
        val presenter = openRoot(screen, root)
        // All 20 rows are folders: with a full folder page the documents are held back.
        assertEquals(20, screen.shown!!.size)

        // the list asks for the page after its last row
        val adapter = ItemBinderAdapter<Any, BaseViewHolder<Any>>()
        adapter.setItems(screen.shown!!)
        val cursor = adapter.selectedItem() as FolderInfo
        // The last row, folder 10 + 20 = 30, becomes the cursor for the next request.
        assertEquals(30L, cursor.id)
        folderCount = 2
        presenter.loadFolder(root, cursor, "title", "asc", null, null)
        waitFor { screen.appended != null }

        assertTrue(folderQueries[1], folderQueries[1].contains("folder_id=30"))
        // the short page ends the folders, so the held documents come after them
        val appended = screen.appended!!
        // Two new folders, 101 and 102, then the two held documents, 1 and 2.
        assertEquals(4, appended.size)
        assertEquals(101L, (appended[0] as FolderInfo).id)
        assertEquals(1L, (appended[2] as Document).id)
    }
}
