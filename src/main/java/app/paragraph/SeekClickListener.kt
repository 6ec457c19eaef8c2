/*
 * Handles two player buttons. Action 0 rewinds the progress view and logs the jump. Any other
 * action bookmarks the paragraph being played at the player's current position through
 * TranscriptionPlayerController.saveBookmark. Rewinding never lands inside a blank range.
 */
package app.paragraph

import android.view.View
import app.model.ResetPositionMessage as RewindEvent
import app.bookmark.BookmarkStore
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import de.greenrobot.event.EventBus

class SeekClickListener(
    private val owner: TranscriptionPlayerController,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val d = owner.layoutBinding
                var current = d.progressView.progress.toLong()
                var position = maxOf(0L, current - 5000L)
                val ranges = d.progressView.blankRanges
                if (ranges != null) {
                    for (range in ranges) {
                        val start = range.start
                        // A target inside a blank range [start, start+length) moves to 1000 before
                        // that range's start, clamped at 0. For example, 12000 steps back to 7000;
                        // a range from 6000 to 9000 contains 7000, so the seek goes to 5000.
                        if (position >= start && position < range.length + start) {
                            position = maxOf(0L, start - 1000L)
                            break
                        }
                    }
                }
                d.progressView.seekTo(position)
                EventBus.getDefault().post(RewindEvent())
                TranscriptionPlayerController.AudioJumpLogger.logJumpAudio(owner.document, "rewind")
            }
            else -> {
                val player = owner.player
                val position = player?.currentPosition ?: 0L
                val adapter = owner.adapter
                var target: Any? = null
                for (i in adapter.dataSet.indices) {
                    val paragraph = adapter.dataSet[i]
                    if (position >= paragraph.offset) {
                        val next = adapter.getItem(i + 1) as Paragraph?
                        val nextOffset = next?.offset ?: (owner.document.duration + 5000)
                        if (position < nextOffset) {
                            target = paragraph
                            break
                        }
                    }
                }
                // Falls back to the last paragraph, for example when the position lies before the
                // first offset.
                if (target == null) {
                    target = adapter.lastItem()
                }
                val paragraph = target as Paragraph?
                if (paragraph != null) {
                    val bookmark = BookmarkStore.loadDefaultBookMark()
                    bookmark?.let {
                        it.offset = position
                        owner.saveBookmark(it, paragraph)
                    }
                }
            }
        }
    }
}
