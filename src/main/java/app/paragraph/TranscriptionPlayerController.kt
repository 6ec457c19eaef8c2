/*
 * Connects the audio player, the paragraph list and a BookmarkManager for a transcript screen.
 * saveBookmark is called directly by SeekClickListener or from the BookmarkParagraph event
 * handler. It sends an asynchronous add request whose result goes to AddBookmarkCallback. The
 * Listener methods addBookmark and removeBookmark update paragraph models and visible rows. A
 * BookmarkPair event relabels a bookmark on the server, and the nested types log playback
 * analytics and provide the speed picker.
 */
package app.paragraph

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.OnItemClickListener
import app.adapter.ItemBinderAdapter
import app.binding.RecordingViewHolder
import app.bookmark.BookmarkManager
import app.bookmark.SwapBookmarkCallback
import app.model.BookmarkParagraph
import app.model.BookmarkPair
import app.rewards.NoteAppUtils
import app.speaker.ParagraphAdapter
import app.payment2.ResponseParser
import app.common.CommonUtils
import json.JsonUtils
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.votars.transcribe.R
import org.json.JSONObject
import observer.CallbackObserver
import analytics.AnalyticsTracker
import ui.viewholder.BaseViewHolder
import app.callback.AddBookmarkCallback

class TranscriptionPlayerController(
    activity: AppCompatActivity,
    layoutBinding: RecordingViewHolder,
    document: Document,
    val adapter: ParagraphAdapter,
    val player: ExoPlayer?
) : DetailController(activity, layoutBinding, document), BookmarkManager.Listener {

    /**
     * Shared by every request here: its view gets the loading signal, its retrofitClient sends the
     * calls, and it is handed to each callback.
     */
    val bookmarkManager = BookmarkManager()

    /**
     * Sends label_id, offset and an empty content as the body. The progress view's marker is
     * updated right after enqueue, before any response arrives, and an "add_bookmark" analytics
     * event follows.
     */
    fun saveBookmark(bookmark: BookMark, paragraph: Paragraph) {
        val docId = document.id
        val manager = this.bookmarkManager
        manager.view.onLoadStart()
        val labelId = bookmark.labelId
        val offset = bookmark.offset
        val callback = AddBookmarkCallback(manager, paragraph, 1)
        val client = manager.retrofitClient
        val jsonObject = JSONObject()
        JsonUtils.put(jsonObject, "label_id", labelId)
        JsonUtils.put(jsonObject, "offset", offset)
        JsonUtils.put(jsonObject, "content", "")
        val restfulApi = client.restfulApi
        val requestBody = BaseApi.createRequestBody(jsonObject)
        restfulApi.addBookmark(docId, requestBody).enqueue(CallbackObserver(callback, CommonUtils.DEFAULT_HANDLER))
        this.layoutBinding.progressView.updateBookmark(bookmark)
        val bundle = Bundle()
        bundle.putLong("doc_id", document.id)
        val lang = document.lang
        // Only the first language is logged; a null or empty list puts a null "lang".
        val langCode = lang?.firstOrNull()
        bundle.putString("lang", langCode)
        bundle.putString("label", bookmark.title)
        AnalyticsTracker.getInstance().logEvent(bundle, "add_bookmark")
    }

    /**
     * Follows the greenrobot EventBus naming convention, so it runs on the main thread for each
     * posted BookmarkParagraph. The bookmark's offset is overwritten with the paragraph's start,
     * so the mark sits at the paragraph's beginning, not at the playback position.
     */
    fun onEventMainThread(event: BookmarkParagraph) {
        val paragraph = event.paragraph
        val offset = paragraph.offset
        val bookmark = event.bookmark
        bookmark.offset = offset
        this.saveBookmark(bookmark, paragraph)
    }

    /**
     * Creates the paragraph's list on first use and appends the bookmark there. It also adds the
     * bookmark to the global NoteAppUtils.bookmarks when that list exists, then refreshes the row
     * if findViewHolder returns one.
     */
    override fun addBookmark(bookmark: BookMark, paragraph: Paragraph) {
        if (paragraph.bookmarks == null) {
            paragraph.bookmarks = ArrayList<BookMark>()
        }
        val bookmarks = paragraph.bookmarks
        if (bookmarks != null) {
            bookmarks.add(bookmark)
        }
        val allBookmarks = NoteAppUtils.bookmarks
        allBookmarks?.add(bookmark)
        // indexOf gives -1 when the paragraph is no longer in the data set.
        val index = this.adapter.dataSet.indexOf(paragraph)
        val holder = this.findViewHolder(index)
        if (holder != null) {
            holder.updateBookmarks()
        }
    }

    /**
     * Scans every paragraph and sends one update request for each paragraph that holds the
     * selected bookmark, moving the bookmark to the target's labelId. position tracks the
     * paragraph's index for SwapBookmarkCallback.
     */
    fun onEventMainThread(event: BookmarkPair) {
        var position = 0
        val iterator = this.adapter.dataSet.iterator()
        while (iterator.hasNext()) {
            val paragraph = iterator.next()
            val bookmarks = paragraph.bookmarks
            val selected = event.selectedBookmark
            if (bookmarks != null && bookmarks.contains(selected)) {
                val docId = this.document.id
                val manager = this.bookmarkManager
                val target = event.targetBookmark
                val selectedId = selected.id
                val targetId = target.labelId
                val callback = SwapBookmarkCallback(selected, target, manager, position)
                val client = manager.retrofitClient
                val jsonObject = JSONObject()
                JsonUtils.put(jsonObject, "label_id", targetId)
                val restfulApi = client.restfulApi
                val requestBody = BaseApi.createRequestBody(jsonObject)
                restfulApi.updateBookmark(docId, selectedId, requestBody)
                    .enqueue(CallbackObserver(callback, ResponseParser(2)))
            }
            position++
        }
    }

    /**
     * playing=true logs "pause_audio" and false logs "play_audio"; the first language is added
     * when the list is non-empty.
     */
    fun updatePlayState(playing: Boolean) {
        val bundle = Bundle()
        bundle.putString("doc_id", document.id.toString())
        val lang = document.lang
        if (!lang.isNullOrEmpty()) {
            bundle.putString("lang", document.lang?.get(0))
        }
        AnalyticsTracker.getInstance().logEvent(bundle, if (playing) "pause_audio" else "play_audio")
    }

    /**
     * Refreshes the row at index, when it has a holder, and the progress view's bookmark marker.
     */
    override fun removeBookmark(index: Int, bookmark: BookMark) {
        val holder = this.findViewHolder(index)
        if (holder != null) {
            holder.updateBookmarks()
        }
        this.layoutBinding.progressView.updateBookmark(bookmark)
    }

    /**
     * Stateless helper that logs "jump_audio" with the document id, the first language and the
     * jump method, such as "rewind" from SeekClickListener.
     */
    object AudioJumpLogger {
        fun logJumpAudio(document: Document, method: String) {
            val bundle = Bundle()
            bundle.putString("doc_id", document.id.toString())
            val lang = document.lang
            if (!lang.isNullOrEmpty()) {
                bundle.putString("lang", document.lang?.get(0))
            }
            bundle.putString("method", method)
            AnalyticsTracker.getInstance().logEvent(bundle, "jump_audio")
        }
    }

    /**
     * A wrap-content popup (-2 is WRAP_CONTENT) with a transparent background and focus that lists
     * seven fixed speeds; a click passes the chosen Double to the listener and dismisses the
     * popup.
     */
    class SpeedPopupWindow(
        context: AppCompatActivity,
        listener: SpeedSelectedLambda
    ) : PopupWindow() {

        init {
            this.setContentView(LayoutInflater.from(context).inflate(R.layout.play_speed_pop_window, null as ViewGroup?))
            this.setWidth(-2)
            this.setHeight(-2)
            this.setFocusable(true)
            this.setBackgroundDrawable(ColorDrawable(0))
            val adapter = ItemBinderAdapter<Double?, SpeedViewHolder>()
            adapter.registerItem(0, R.layout.play_speed_item_layout, SpeedViewHolder::class.java)
            val recyclerView = this.getContentView().findViewById<RecyclerView>(R.id.rv_play_speed)
            recyclerView.setAdapter(adapter)
            recyclerView.setLayoutManager(LinearLayoutManager(context))
            val speeds = listOf(
                0.5, 0.75, 1.0, 1.25,
                1.5, 2.0, 3.0
            )
            adapter.setItems(speeds)
            adapter.itemClickListener = OnItemClickListener { _, speed -> listener(speed); dismiss() }
        }

        companion object {
            val INITIAL_VALUE: Int = 0
        }
    }

    /**
     * Shows a speed as its Double text plus "x", such as "0.75x"; a null item leaves the text as
     * it was.
     */
    class SpeedViewHolder(view: View) : BaseViewHolder<Double?>(view) {

        val speedText: TextView = this.findView<TextView>(R.id.tv_play_speed)

        override fun bind(position: Int, speed: Double?) {
            val value = speed
            if (value != null) {
                this.speedText.setText("${value}x")
                return
            }
        }
    }
}
