/*
 * Drives the transcript detail screen. It fills the paragraph list from repository pages, keeps
 * list scrolling and the playing-paragraph icon in step with the player position, and draws
 * skippable gaps on the audio progress view. The onEventMainThread handlers react to messages for
 * inserting paragraphs, opening or deleting pictures, reloading, renaming speakers, seeking and
 * toggling gap skipping, with edits routed through UndoManager. Two shared flags gate this:
 * userScrolling stops scrollToItem while the user drags or the speaker dialog is open, and
 * isSeeking is cleared by the seek-bar release or by a delayed runnable. The seek-bar listener is
 * installed in showLoadMore.
 */
package app.paragraph

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecordingViewHolder
import app.callback2.CompletionCallback
import app.common.CommonUtils
import app.model.ImagePageChangedMessage
import app.model.InsertParagraphMessage
import app.model.LoadParagraphsMessage
import app.model.ParagraphMessage
import app.model.RefreshMessage
import app.model.ResetPositionMessage
import app.model.SpeakerRenameMessage
import app.model.ToggleHighlightMessage
import app.model.UrlHolder
import app.rewards.NoteAppUtils
import app.speaker.ChangeSpeakerCallback
import app.speaker.ParagraphAdapter
import app.speaker.ParagraphCallback
import app.speaker.ParagraphPresenter
import app.speaker.SpeakerSelectDialog
import app.speaker.UpdateSpeakersDialog
import app.transcription.edit.ParagraphInsertCommand
import app.transcription.edit.ReplaceNamesCommand
import app.transcription.edit.UndoManager
import app.transcription.paragraph.ParagraphViewHolder
import app.transcription.service.NoteRestfulApi
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.app.noteai.ui.transcription.detail.domains.ReplaceNamePair
import com.app.noteai.ui.transcription.photo.PhotoPreviewActivity
import com.previewlibrary.PreviewActivity
import com.app.noteai.ui.widgets.AudioPlayProgressView
import org.json.JSONObject
import json.JsonUtils
import app.util.DateFormats
import analytics.AnalyticsTracker
import observer.CallbackObserver

class TranscriptionDetailPresenter(
    activity: AppCompatActivity,
    layoutBinding: RecordingViewHolder,
    document: Document,
    val paragraphAdapter: ParagraphAdapter,
    val editMode: MutableLiveData<Boolean>,
    val player: ExoPlayer?
) :
    DetailController(activity, layoutBinding, document), ParagraphPresenter.ParagraphView {
    lateinit var mUpdatePlayProgressTask: Runnable
    /**
     * True while the user drags the list or the speaker dialog is open; scrollToItem does nothing
     * then.
     */
    var userScrolling = false
    var selectedParagraph: Paragraph? = null
    /**
     * Can point at a paragraph whose icon is already cleared, because syncToPosition stores it
     * after the playhead passes that paragraph's endTime.
     */
    var highlightedParagraph: Paragraph? = null
    /**
     * Set while the seek bar is touched or after a reset message; refreshRunnable resumes playback
     * when it is the one to clear it.
     */
    var isSeeking = false

    /**
     * Loads paragraphs and supplies the api used for speaker, image, reload and skip-blank calls.
     */
    val repository = ParagraphPresenter()
    /**
     * Main-looper handler shared with UserScrollListener for the scroll-idle and seek-reset
     * timers.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val layoutManager = LinearLayoutManager(activity)
    /**
     * Runs REF_SEEK_DELAY after a ResetPositionMessage and resumes playback only if a seek-bar
     * release has not already cleared isSeeking.
     */
    val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isSeeking) {
                isSeeking = false
                player?.playWhenReady = true
            }
        }
    }

    /**
     * Spreads bookmarks over the paragraphs by time and sizes both seek bars to the duration in
     * milliseconds. The label gets whole seconds, e.g. 90500 ms passes 90 to formatDuration.
     */
    override fun showAll(bookmarks: ArrayList<BookMark>) {
        NoteAppUtils.assignBookmarksToParagraphs(document.duration, paragraphAdapter.dataSet, bookmarks)
        // The full redraw and the bookmark markers are skipped when the list is empty.
        if (bookmarks.isNotEmpty()) {
            paragraphAdapter.notifyDataSetChanged()
        }
        layoutBinding.audioProgress.let {
            val max = document.duration.toInt()
            it.seekBar.max = max
            it.backgroundSeekBar.max = max
            it.timeLabel.text = DateFormats.formatDuration((document.duration / 1000.0f).toLong())
            if (bookmarks.isNotEmpty()) {
                bookmarks.forEach(it::addBookmark)
            }
        }
    }

    /**
     * Scrolls to the paragraph whose range contains position and marks it playing only while
     * position is within its endTime. A range runs from the paragraph's offset to the next
     * paragraph's offset, or to the document duration for the last paragraph. Positions at or
     * before the first offset scroll to the top and clear the highlight, as does finding no range,
     * e.g. with an empty list.
     */
    fun syncToPosition(position: Long) {
        val firstTime = paragraphAdapter.firstParagraph()?.offset ?: 0L
        if (position <= firstTime) {
            scrollToItem(0)
        } else {
            with(paragraphAdapter.dataSet) {
                for ((index, paragraph) in withIndex()) {
                    val current = paragraph.offset
                    val end = paragraphAdapter.getItem(index + 1)?.offset ?: document.duration
                    // Both bounds are inclusive, so a position equal to the next offset matches
                    // the earlier paragraph first.
                    if (position >= current && position <= end) {
                        scrollToItem(index)
                        // 跳过空白时，若处于段落后 15 秒以上的空白内，直接跳到下一段
                        if (layoutBinding.audioProgress.isActive) {
                            val endTime =
                                paragraphAdapter.getItem(index + 1)?.offset
                                    ?: document.duration
                            val cur = paragraphAdapter.getItem(index)?.endTime ?: 0L
                            // With gap skipping active, a position inside a long gap jumps ahead;
                            // e.g. endTime 20000, next offset 40000 and position 25000 give a gap
                            // of 20000, which is at least 15000, so playback seeks to 40000.
                            if (position >= cur && endTime - cur >= SKIP_THRESHOLD) {
                                player?.seekTo(endTime)
                                player?.playWhenReady = true
                            }
                        }
                        // 段落已结束就取消高亮
                        if (position <= paragraph.endTime) {
                            highlightParagraph(paragraph)
                        } else {
                            highlightParagraph(null)
                            // Past endTime the icon is cleared, but the paragraph stays
                            // remembered, so returning into it keeps highlightParagraph from
                            // resetting it twice.
                            highlightedParagraph = paragraph
                        }
                        return
                    }
                }
            }
        }

        highlightParagraph(null)
        highlightedParagraph = null
    }

    /**
     * Stores the skip-blank flag on the document and rebuilds the gap overlay. Segments hold a
     * start and a length. A leading gap from 0 counts when the first offset is at least
     * SKIP_THRESHOLD. A gap after a paragraph counts only when it is longer than SKIP_THRESHOLD,
     * and the last one is measured to the document duration; e.g. endTime 30000 and next offset
     * 50000 give Segment(30000, 20000).
     */
    fun setHighlightEnabled(enable: Boolean) {
        document.isSkipBlank = enable
        if (enable) {
            val segments = mutableListOf<AudioPlayProgressView.Segment>()
            // 识别首段
            paragraphAdapter.firstParagraph()?.let {
                if (it.offset >= SKIP_THRESHOLD) {
                    segments.add(AudioPlayProgressView.Segment(0L, it.offset))
                }
            }
            // 识别中间段落间的空隙
            paragraphAdapter.dataSet.forEachIndexed { index, paragraph ->
                val endTime = paragraph.endTime
                // 找到下一个段落的起始点
                val nextTime = paragraphAdapter.getItem(index + 1)?.offset ?: document.duration
                val interval = nextTime - endTime
                if (interval > SKIP_THRESHOLD) {
                    segments.add(AudioPlayProgressView.Segment(endTime, interval))
                }
            }
            // The overlay is built 500 ms later, and only if skipping is still on then, so
            // disabling it in between leaves nothing drawn.
            layoutBinding.audioProgress.postDelayed({
                if (document.isSkipBlank) layoutBinding.audioProgress.let {
                    it.activeSegment = null
                    it.blankViews?.forEach(it.container::removeView)
                    it.blankViews.clear()
                    it.blankViews.addAll(it.createBlankList(segments))
                    it.blankViews?.forEach(it.container::addView)
                    it.isActive = true
                }
            }, 500)
        } else {
            // Turning skipping off clears the overlay at once and deactivates skipping in
            // syncToPosition.
            layoutBinding.audioProgress.let {
                it.isActive = false
                it.activeSegment = null
                it.blankViews?.forEach(it.container::removeView)
                it.blankViews.clear()
            }
        }
    }

    /**
     * Moves the playing icon. The previously highlighted paragraph is reset when it differs from
     * the new one, and the new one is marked playing and remembered. Each flag change is copied to
     * the row's selectIcon only if that row has a bound view holder. Passing null only clears the
     * icon and leaves highlightedParagraph unchanged.
     */
    fun highlightParagraph(paragraph: Paragraph?) {
        paragraphAdapter.apply {
            if (paragraph != highlightedParagraph) {
                highlightedParagraph?.let {
                    it.isPlaying = false
                    (findViewHolder(dataSet.indexOf(it)) as? ParagraphViewHolder)?.let { holder ->
                        holder.paragraph?.let { current ->
                            holder.binding.selectIcon.isSelected = current.isPlaying
                        }
                    }
                }
            }

            paragraph?.let {
                it.isPlaying = true
                (findViewHolder(dataSet.indexOf(it)) as? ParagraphViewHolder)?.let { holder ->
                    holder.paragraph?.let { current ->
                        holder.binding.selectIcon.isSelected = current.isPlaying
                    }
                }
                highlightedParagraph = it
            }
        }
    }

    /**
     * Builds one rename pair per distinct speaker, in the order speakers first appear, with an
     * empty name when the map has none. Saving runs ReplaceNamesCommand over all paragraphs
     * through UndoManager, then redraws the list.
     */
    override fun showSpeakers(speakers: LinkedHashMap<String, String>) {
        val replaceNames = arrayListOf<ReplaceNamePair>()
        val seen = mutableSetOf<String>()
        for (paragraph in paragraphAdapter.dataSet) {
            val speaker = paragraph.speaker ?: continue
            if (seen.contains(speaker)) continue
            seen.add(speaker)
            val name = speakers[speaker] ?: ""
            replaceNames.add(ReplaceNamePair(speaker, name))
        }
        val dialog = UpdateSpeakersDialog(activity, replaceNames) { names ->
            // 保存
            UndoManager.execute(
                ReplaceNamesCommand(
                    document.id,
                    paragraphAdapter.dataSet, names
                )
            )
            paragraphAdapter.notifyDataSetChanged()
        }
        CommonUtils.showDialog(dialog)
    }

    /**
     * Refreshes the avatar only when the paragraph's row is currently bound.
     */
    override fun showParagraph(paragraph: Paragraph) {
        val index = paragraphAdapter.dataSet.indexOf(paragraph)
        val holder = findViewHolder(index) as ParagraphViewHolder?
        holder?.updateAvatar()
    }

    /**
     * Ignored unless a paragraph is selected. It runs ParagraphInsertCommand for that paragraph
     * through UndoManager, using document id 0 when the paragraph has no document. It then
     * reassigns the shared NoteAppUtils bookmarks over the changed list.
     */
    fun onEventMainThread(message: InsertParagraphMessage) {
        selectedParagraph?.let {
            // 可撤销
            UndoManager.execute(ParagraphInsertCommand(it.document?.id ?: 0L, it, paragraphAdapter.dataSet))

            // 对齐书签
            val paragraphs = paragraphAdapter.dataSet
            NoteAppUtils.bookmarks?.let { arr ->
                NoteAppUtils.assignBookmarksToParagraphs(NoteAppUtils.duration, paragraphs, arr)
            }
            paragraphAdapter.notifyDataSetChanged()
        }
    }

    /** A paragraph's picture was tapped: its pictures open in the preview, where the shown one can be deleted. */
    fun onEventMainThread(message: ImagePageChangedMessage) {
        val images = message.paragraph.images ?: return
        activity.startActivity(android.content.Intent(activity, PhotoPreviewActivity::class.java)
            .putStringArrayListExtra(PreviewActivity.KEY_IMAGE_URLS, ArrayList(images))
            .putExtra(PreviewActivity.KEY_POSITION, message.position)
            .putExtra("KEY_CAN_DELETE", true))
    }

    /**
     * Acts on the first paragraph holding the url. It asks the server to delete the image and
     * removes it locally without waiting for the reply, then refreshes the row if bound. An
     * unknown url does nothing.
     */
    fun onEventMainThread(holder: UrlHolder) {
        for ((index, paragraph) in paragraphAdapter.dataSet.withIndex()) {
            val exists = paragraph.images?.contains(holder.url) ?: false
            if (exists) {
                repository.api.deleteImages(document.id, paragraph.id, listOf(holder.url), ParagraphCallback())
                paragraph.images?.remove(holder.url)
                // 更新列表
                (findViewHolder(index) as? ParagraphViewHolder)?.updateComments()
                return
            }
        }
    }

    /**
     * Reloads all paragraphs straight from the api after showing the loading state, and hands the
     * repository to CompletionCallback.
     */
    fun onEventMainThread(message: RefreshMessage) {
        // 重新加载原文
        repository.let {
            val documentId = document.id
            it.view.onLoadStart()
            val restfulApi = it.api.restfulApi as NoteRestfulApi
            restfulApi.getParagraphs(documentId).enqueue(
                CallbackObserver(
                    CompletionCallback(it, 4), CommonUtils.tertiary
                )
            )
        }
    }

    /**
     * Requests page 1 of the document's paragraphs through the repository.
     */
    fun onEventMainThread(event: LoadParagraphsMessage) {
        repository.loadParagraphs(document, 1, true)
    }

    /**
     * Opens a speaker picker listing each distinct non-empty speaker, with the paragraph's current
     * speaker preselected. userScrolling is held true, with its idle timer cancelled, until the
     * dialog is dismissed, so playback cannot scroll the list meanwhile. On a pick, the speaker is
     * set locally before the server call, and the previous name goes to ChangeSpeakerCallback.
     */
    fun onEventMainThread(
        message: SpeakerRenameMessage
    ) {
        // 弹出选择对话框
        userScrolling = true
        mainHandler.removeCallbacks(scrollIdleRunnable)
        // An insertion-ordered set, so each speaker appears once, in order of first appearance.
        val speakers = mutableSetOf<String>().apply {
            paragraphAdapter.dataSet.forEach {
                it.speaker?.takeIf { name -> name.isNotEmpty() }?.let(::add)
            }
        }
        val selected = message.paragraph.speaker ?: ""
        val dialog = SpeakerSelectDialog(
            activity, selected,
            speakers.toList()
        ) { name, create ->
            // 回调
            val previousSpeaker = message.paragraph.speaker
            message.paragraph.speaker = name
            // 保存说话人
            repository.let {
                val documentId = document.id
                it.view.onLoadStart()
                val paragraph = message.paragraph
                it.api.updateSpeaker(
                    documentId, paragraph.id, paragraph.content, paragraph.speaker,
                    ChangeSpeakerCallback(it, paragraph, previousSpeaker)
                )
            }

            // 埋点
            val params = Bundle().apply {
                // The analytics event records the document id, the first lang value when present,
                // and whether the chosen speaker is new.
                putString("doc_id", document.id.toString())
                if (!document.lang.isNullOrEmpty()) {
                    putString("lang", document.lang?.get(0))
                }
                putBoolean("is_new_speaker", create)
            }
            AnalyticsTracker.getInstance().logEvent(params, "change_speaker")
        }.apply {
            setOnDismissListener(DialogInterface.OnDismissListener {
                userScrolling = false
            })
        }
        CommonUtils.showDialog(dialog)
    }

    /**
     * Clears the drag flag; UserScrollListener posts it five seconds after scrolling, and the
     * speaker dialog cancels it.
     */
    val scrollIdleRunnable: Runnable = Runnable { userScrolling = false }

    /**
     * Seeks to the paragraph's start offset and starts playback; nothing happens without a player.
     */
    fun onEventMainThread(message: ParagraphMessage) {
        player?.let {
            it.seekTo(message.paragraph.offset)
            it.playWhenReady = true
        }
    }

    /**
     * Marks a seek in progress and reschedules refreshRunnable, so several messages within
     * REF_SEEK_DELAY resume playback only once.
     */
    fun onEventMainThread(message: ResetPositionMessage) {
        isSeeking = true
        Log.d("", "### 重置之前: $isSeeking")
        mainHandler.apply {
            removeCallbacks(refreshRunnable)
            postDelayed(refreshRunnable, REF_SEEK_DELAY)
        }
    }

    /**
     * Applies gap skipping locally first, then sends the enable flag to the server without
     * handling the reply.
     */
    fun onEventMainThread(message: ToggleHighlightMessage) {
        setHighlightEnabled(message.enable)
        // 上传参数
        repository.let {
            val documentId = document.id
            val params = JSONObject().apply {
                JsonUtils.put(this, "enable", message.enable)
            }
            val restfulApi = it.api.restfulApi as NoteRestfulApi
            restfulApi.setSkipBlank(documentId, BaseApi.createRequestBody(params)).enqueue(
                CallbackObserver<Any>(null, CommonUtils.tertiary)
            )
        }
    }

    /**
     * Replaces the list contents, while appendParagraphs only adds to them.
     */
    override fun showFirstPage(paragraphs: List<Paragraph>) {
        paragraphAdapter.clearItems()
        clearParagraphSelection(paragraphs)
        paragraphAdapter.addItems(paragraphs)
    }

    override fun appendParagraphs(paragraphs: List<Paragraph>) {
        clearParagraphSelection(paragraphs)
        paragraphAdapter.addItems(paragraphs)
    }

    /**
     * Drops translated text on the incoming paragraphs unless the selectAll control is selected.
     */
    fun clearParagraphSelection(paragraphs: List<Paragraph>) {
        if (!layoutBinding.selectAll.isSelected) {
            // 重置翻译
            for (paragraph in paragraphs) {
                paragraph.translatedText = null
            }
        }
    }

    /**
     * Scrolls only when userScrolling is false, none of the search bar, edit panel or edit mode is
     * showing, and the row is not fully visible. E.g. with rows 3 to 8 fully visible, 5 stays put
     * and 10 scrolls. When no row is fully visible, both finders return -1, so any index scrolls.
     */
    fun scrollToItem(position: Int) {
        if (!userScrolling) {
            if (layoutBinding.searchBar.visibility != View.VISIBLE
                && layoutBinding.editPanel.visibility != View.VISIBLE
                && editMode.value != true) {
                if (position > layoutManager.findLastCompletelyVisibleItemPosition()
                    || position < layoutManager.findFirstCompletelyVisibleItemPosition()) {
                    layoutBinding.recyclerView.scrollToPosition(position)
                }
            }
        }
    }

    /**
     * Wires the seek bar. Dragging sets isSeeking and each progress change redraws the progress
     * view. Release seeks the player while keeping its play state, clears userScrolling and syncs
     * the list to the new position. The document's skip-blank setting is then reapplied.
     */
    override fun showLoadMore() {
        layoutBinding.audioProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                layoutBinding.audioProgress.updateProgress(p1)
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                isSeeking = false
                // Progress is in milliseconds, since the bar's max is the document duration.
                val progress = bar?.progress?.toLong() ?: 0L
                val playing = player?.isPlaying ?: false
                player?.seekTo(progress)
                player?.playWhenReady = playing
                // 重置滚动状态
                userScrolling = false
                syncToPosition(progress)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                isSeeking = true
            }
        })

        setHighlightEnabled(document.isSkipBlank)
    }


    companion object {
        /**
         * Delay in milliseconds before playback resumes after a reset message.
         */
        private const val REF_SEEK_DELAY: Long = 200
        /**
         * Gap length in milliseconds, 15 seconds, that counts as skippable for both the overlay
         * and syncToPosition.
         */
        private const val SKIP_THRESHOLD: Long = 15000L
    }
}
