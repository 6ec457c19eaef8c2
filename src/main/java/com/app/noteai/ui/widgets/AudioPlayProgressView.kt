package com.app.noteai.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.CommonUtils
import app.common.ScreenUtils
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.votars.transcribe.R
import java.util.IdentityHashMap

/**
 * The detail screen's player bar: a seek bar in milliseconds over a background bar, the played
 * time and the total time, the blank stretches that playback skips and a mark per bookmark.
 */
class AudioPlayProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** A stretch of the audio from start, length milliseconds long. */
    class Segment(val start: Long, val length: Long) {
        operator fun contains(position: Long) = position >= start && position < start + length
    }

    val backgroundSeekBar = SeekBar(context)
    val seekBar = SeekBar(context)
    /** Holds the blank segments' and the bookmarks' marks, over the bars. */
    val container = FrameLayout(context)
    val positionLabel = TextView(context)
    /** The total time. */
    val timeLabel = TextView(context)

    val blankViews: MutableList<View> = mutableListOf()
    var blankRanges: List<Segment> = emptyList()
        private set
    /** The blank segment that holds the position while skipping is on. */
    var activeSegment: Segment? = null
    /** True while the blank segments are skipped. */
    var isActive = false

    private val bookmarkViews = IdentityHashMap<BookMark, View>()
    private var listener: SeekBar.OnSeekBarChangeListener? = null

    /** The position in milliseconds. */
    val progress: Long get() = seekBar.progress.toLong()

    init {
        val bars = FrameLayout(context)
        backgroundSeekBar.isEnabled = false
        bars.addView(backgroundSeekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        bars.addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        bars.addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        for (label in listOf(positionLabel, timeLabel)) {
            label.textSize = 12f
            label.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
        }
        positionLabel.text = CommonUtils.formatDuration(0)
        timeLabel.text = CommonUtils.formatDuration(0)
        row.addView(positionLabel)
        row.addView(bars, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        row.addView(timeLabel)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateProgress(progress)
                listener?.onProgressChanged(bar, progress, fromUser)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                listener?.onStartTrackingTouch(bar)
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                listener?.onStopTrackingTouch(bar)
            }
        })
        // The marks are placed by fraction of the bar, so they move once its width is known.
        container.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> placeMarks() }
    }

    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        this.listener = listener
    }

    /** Shows the played time, e.g. 65400 ms as "01:05". */
    fun updateProgress(progress: Int) {
        positionLabel.text = CommonUtils.formatDuration(progress / 1000L)
    }

    /** Follows playback: moves the bar and notes the blank segment the position lies in. */
    fun updatePosition(position: Long) {
        seekBar.progress = position.toInt()
        backgroundSeekBar.progress = position.toInt()
        updateProgress(seekBar.progress)
        activeSegment = if (isActive) blankRanges.firstOrNull { position in it } else null
    }

    /** Moves the bar as a user's drag would, so the listener seeks the player there. */
    fun seekTo(position: Long) {
        val target = position.coerceIn(0L, seekBar.max.toLong()).toInt()
        listener?.onStartTrackingTouch(seekBar)
        seekBar.progress = target
        backgroundSeekBar.progress = target
        updateProgress(target)
        listener?.onStopTrackingTouch(seekBar)
    }

    /** One grey mark per segment; the views are added to container by the caller. */
    fun createBlankList(segments: List<Segment>): List<View> {
        blankRanges = segments
        return segments.map { segment ->
            View(context).apply {
                tag = segment
                setBackgroundColor(ContextCompat.getColor(context, R.color.shadow))
                layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
            }
        }.also { container.post { placeMarks() } }
    }

    fun addBookmark(bookmark: BookMark) {
        val mark = View(context)
        mark.tag = bookmark
        mark.layoutParams = LayoutParams(ScreenUtils.dp2px(2f), LayoutParams.MATCH_PARENT)
        bookmarkViews[bookmark] = mark
        container.addView(mark)
        updateBookmark(bookmark)
    }

    /** Redraws the bookmark's mark at its offset in its colour, adding it the first time. */
    fun updateBookmark(bookmark: BookMark) {
        val mark = bookmarkViews[bookmark] ?: return addBookmark(bookmark)
        mark.setBackgroundColor(bookmark.parsedColor)
        placeMarks()
    }

    private fun placeMarks() {
        val width = container.width
        val max = seekBar.max
        if (width <= 0 || max <= 0) return
        for (view in blankViews) {
            val segment = view.tag as? Segment ?: continue
            place(view, (width * segment.start / max).toInt(), maxOf(1, (width * segment.length / max).toInt()))
        }
        for ((bookmark, view) in bookmarkViews) {
            place(view, (width * bookmark.offset.coerceIn(0L, max.toLong()) / max).toInt(), view.layoutParams.width)
        }
    }

    /** Sets a mark's place only when it changes: new layout parameters ask for a layout, which places the marks again. */
    private fun place(view: View, left: Int, width: Int) {
        val params = view.layoutParams as LayoutParams
        if (params.leftMargin == left && params.width == width) return
        params.leftMargin = left
        params.width = width
        view.layoutParams = params
    }
}
