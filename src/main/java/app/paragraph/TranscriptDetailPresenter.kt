/*
 * Handles transcript editing on the detail screen. Its onEventMainThread handlers take EventBus
 * events for merging, splitting, span edits, undo/redo, comments, bookmarks and start-time
 * toggling, and apply them to the paragraph list held by the adapter. Text edits, splits and
 * merges go through UndoManager as commands. Changes that alter the list's shape re-run bookmark
 * assignment before the adapter is refreshed. Comment spans are ForegroundColorSpan keys into each
 * paragraph's spanComments map; neighbouring spans that share an id are treated as one comment
 * across typed text or paragraph borders.
 */
package app.paragraph

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsTracker
import app.binding.RecordingViewHolder
import app.common.CommonUtils
import de.greenrobot.event.EventBus
import app.model.MergeParagraphEvent
import app.model.ParagraphSpanEditEvent
import app.model.RedoEvent
import app.model.SplitParagraphEvent
import app.model.ShowBookmarksEvent
import app.model.ShowCommentEvent
import app.model.ToggleShowStartTimeEvent
import app.model.LoadParagraphsMessage as TranslationChangedEvent
import app.model.UndoEvent
import app.model.UpdateCommentSpansEvent
import app.rewards.NoteAppUtils
import app.speaker.ParagraphAdapter
import app.speaker.TranslatePresenter
import app.transcription.edit.EditParagraphTextCommand
import app.transcription.edit.MergeParagraphCommand
import app.transcription.edit.SplitParagraphCommand
import app.transcription.edit.UndoManager
import app.bookmark.BookmarkListDialog
import app.ui.comment.CommentDialog
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import kotlin.math.max

class TranscriptDetailPresenter(activity: AppCompatActivity, layoutBinding: RecordingViewHolder, document: Document, val adapter: ParagraphAdapter) : DetailController(activity, layoutBinding, document), TranslatePresenter.TranslateView {

    val paragraphAdapter: ParagraphAdapter = adapter
    val commentHelper = TranslatePresenter()

    /**
     * Moves the top command from the undo stack to the redo stack, tells the change listener, and
     * refreshes the list. Pop throws if the stack is empty.
     */
    fun undo() {
        val edit = UndoManager.undoStack.pop()
        edit.redo()
        UndoManager.redoStack.push(edit)
        UndoManager.onChangeListener?.invoke()

        // Split and merge change which paragraph holds which time range, so bookmarks are
        // reassigned to the new paragraph list.
        if (edit is SplitParagraphCommand || edit is MergeParagraphCommand) {
            NoteAppUtils.bookmarks?.let {
                NoteAppUtils.assignBookmarksToParagraphs(
                    NoteAppUtils.currentTime,
                    paragraphAdapter.dataSet, it
                )
            }
        }
        paragraphAdapter.notifyDataSetChanged()
    }

    /**
     * Mirror of undo: takes the top of the redo stack and puts it back on the undo stack, with the
     * same bookmark reassignment for split and merge.
     */
    fun redo() {
        val edit = UndoManager.redoStack.pop()
        edit.undo()
        UndoManager.undoStack.push(edit)
        UndoManager.onChangeListener?.invoke()

        if (edit is SplitParagraphCommand || edit is MergeParagraphCommand) {
            NoteAppUtils.bookmarks?.let {
                NoteAppUtils.assignBookmarksToParagraphs(
                    NoteAppUtils.currentTime,
                    paragraphAdapter.dataSet, it
                )
            }
        }
        paragraphAdapter.notifyDataSetChanged()
    }

    /**
     * Picks the comment ids under the cursor at offset and stores them on every paragraph, so one
     * comment is marked across all rows. Offset 0 counts only if this paragraph's first span and
     * the previous paragraph's last span share an id. An offset at the end counts only if the last
     * span shares an id with the next paragraph's first span. Any other offset reads the id
     * directly. A negative offset or null paragraph clears the mark.
     */
    fun updateCommentSpans(paragraph: Paragraph?, offset: Int) {
        // Stays empty when no case matches, and the loop below then clears the selection on every
        // paragraph.
        var selectedCommentIds = ""
        if (offset >= 0 && paragraph != null) {
            if (offset == 0) {
                val previousParagraph = paragraphAdapter.getItem(
                    paragraphAdapter.dataSet.indexOf(paragraph) - 1
                ) as Paragraph?
                val previousEnd = previousParagraph?.getCommentSpanEndingAt(
                    previousParagraph.spannableContent?.length ?: 0
                )
                val nextStart = paragraph.getCommentSpanStartingAt(0)
                if (previousParagraph != null && previousEnd != null && nextStart != null) {
                    selectedCommentIds = sharedCommentIds(paragraph, nextStart, previousParagraph, previousEnd)
                }
            } else if (offset == paragraph.spannableContent?.length) {
                val currentEnd = paragraph.getCommentSpanEndingAt(offset)
                val nextParagraph = paragraphAdapter.getItem(
                    paragraphAdapter.dataSet.indexOf(paragraph) + 1
                ) as Paragraph?
                val nextStart = nextParagraph?.getCommentSpanStartingAt(0)
                if (currentEnd != null && nextParagraph != null && nextStart != null) {
                    selectedCommentIds = sharedCommentIds(paragraph, currentEnd, nextParagraph, nextStart)
                }
            } else {
                selectedCommentIds = paragraph.getCommentId(offset)
            }
        }

        // Every paragraph gets the same ids, so a comment that spans rows is redrawn as selected
        // in each of them.
        for (item in paragraphAdapter.dataSet) {
            item.selectedCommentIds = selectedCommentIds
            item.refreshSelectedCommentSpans()
        }
    }

    // Returns the comment ids of the current span if it shares at least one id with the adjacent span.
    private fun sharedCommentIds(
        currentParagraph: Paragraph,
        currentSpan: ForegroundColorSpan,
        adjacentParagraph: Paragraph,
        adjacentSpan: ForegroundColorSpan
    ): String {
        // Example: current ids "a,b" and adjacent ids "b,c" share "b", so "a,b" is returned. With
        // "a" and "c" the result is "". A span missing from spanComments also gives "".
        val currentIds = currentParagraph.spanComments[currentSpan]?.commentIds ?: return ""
        val adjacentIds = adjacentParagraph.spanComments[adjacentSpan]?.commentIds ?: return ""
        val shared = currentIds.split(",").toSet().intersect(adjacentIds.split(",").toSet())
        return if (shared.isEmpty()) "" else currentIds
    }

    /**
     * Same comma-split intersection as above, but only reports whether any id is shared. A null on
     * either side means no match.
     */
    private fun sharesCommentIds(firstIds: String?, secondIds: String?): Boolean {
        if (firstIds == null || secondIds == null) return false
        return firstIds.split(",").toSet().intersect(secondIds.split(",").toSet()).isNotEmpty()
    }

    /**
     * Merges the event's paragraph into the one before it through an undoable command. After the
     * list has rebound, it rebuilds the previous row's text and clears its spans via
     * TextSpannable.
     */
    fun onEventMainThread(event: MergeParagraphEvent) {
        val dataSet = paragraphAdapter.dataSet
        val paragraph = event.paragraph
        val currentPosition = dataSet.indexOf(paragraph)
        // Position 0 has no earlier paragraph to merge into, and -1 means the paragraph is not in
        // the list.
        if (currentPosition <= 0) return

        val edit = MergeParagraphCommand(document.id, paragraph, dataSet)
        UndoManager.execute(edit)

        NoteAppUtils.bookmarks?.let {
            NoteAppUtils.assignBookmarksToParagraphs(
                NoteAppUtils.currentTime,
                dataSet, it
            )
        }
        paragraphAdapter.notifyDataSetChanged()
        // currentPosition is at least 1 here, so this is the previous row's index.
        val targetPosition = max(currentPosition - 1, 0)

        // Runs after 400 ms so the list has rebound the merged row before its view holder is
        // fetched. A row that is not bound by then (scrolled off, screen closed) is left as it is.
        layoutBinding.rootView.postDelayed({
            val targetParagraph = paragraphAdapter.dataSet[targetPosition]
            val viewHolder = findViewHolder(targetPosition) ?: return@postDelayed
            // Wraps the text in a fresh builder and stores it back on the paragraph before
            // TextSpannable edits it, so the paragraph and the span clearing share one object.
            val spannableString = SpannableStringBuilder(targetParagraph.spannableContent)
            targetParagraph.spannableContent = spannableString
            TextSpannable(
                this@TranscriptDetailPresenter,
                viewHolder, edit, spannableString
            ).clear(spannableString)
        }, 400)

    }

    /**
     * Runs after a text change in a paragraph: start, before and count describe the change, and
     * content already holds the new text. Edits to a paragraph with id -1 are dropped. Otherwise
     * the edit is always recorded as a text command, after any comment span has been stretched
     * over the typed text.
     */
    fun onEventMainThread(event: ParagraphSpanEditEvent) {
        val paragraph = event.paragraph
        if (paragraph.id == -1L) return
        // Comment spans are only stretched over plain insertions (nothing replaced).
        if (paragraph.spanComments.isNotEmpty() && event.before == 0) {
            val insertedLength = event.count
            val cursorOffset = event.start
            // Typing at the very start: the paragraph's first span now begins at insertedLength.
            // If it shares an id with the previous paragraph's last span, it is pulled back to 0
            // to cover the new text. Example: typing 3 characters moves a span from 0..10 to
            // 3..13, and it is reset to 0..13.
            if (cursorOffset == 0) {
                val currentStart = paragraph.getCommentSpanStartingAt(insertedLength)
                if (currentStart != null) {
                    val previousParagraph = paragraphAdapter.getItem(
                        paragraphAdapter.dataSet.indexOf(paragraph) - 1
                    ) as Paragraph?
                    if (previousParagraph != null) {
                        val previousEnd = previousParagraph.getCommentSpanEndingAt(
                            previousParagraph.spannableContent?.length ?: 0
                        )
                        if (previousEnd != null && sharesCommentIds(
                                paragraph.spanComments[currentStart]?.commentIds,
                                previousParagraph.spanComments[previousEnd]?.commentIds
                            )
                        ) {
                            val content = paragraph.spannableContent
                            if (content != null) {
                                applySpanRange(content, currentStart, 0, content.getSpanEnd(currentStart))
                            }
                        }
                    }
                }
            } else {
                val content = paragraph.spannableContent
                // The text is already in content, so start plus count equal to the length means
                // the typing ended at the paragraph's end.
                if (content != null && cursorOffset + insertedLength == content.length) {
                    val previousEnd = paragraph.getCommentSpanEndingAt(cursorOffset)
                    if (previousEnd != null) {
                        val nextParagraph = paragraphAdapter.getItem(
                            paragraphAdapter.dataSet.indexOf(paragraph) + 1
                        ) as Paragraph?
                        if (nextParagraph != null) {
                            val nextStart = nextParagraph.getCommentSpanStartingAt(0)
                            if (nextStart != null && sharesCommentIds(
                                    paragraph.spanComments[previousEnd]?.commentIds,
                                    nextParagraph.spanComments[nextStart]?.commentIds
                                )
                            ) {
                                val span = paragraph.spannableContent
                                if (span != null) {
                                    val spanStart = span.getSpanStart(previousEnd)
                                    // Extends the span that ended at the cursor to the new end of
                                    // the text when the next paragraph's first span carries the
                                    // same comment.
                                    applySpanRange(paragraph.spannableContent, previousEnd, spanStart, content.length)
                                }
                            }
                        }
                    }
                } else {
                    // Typing in the middle: a span ending at the cursor and one starting right
                    // after the inserted text are joined only if they share an id. The first span
                    // then grows by insertedLength to cover the gap.
                    val currentEnd = paragraph.getCommentSpanEndingAt(cursorOffset)
                    if (currentEnd != null) {
                        val nextStart = paragraph.getCommentSpanStartingAt(cursorOffset + insertedLength)
                        if (nextStart != null && sharesCommentIds(
                                paragraph.spanComments[currentEnd]?.commentIds,
                                paragraph.spanComments[nextStart]?.commentIds
                            )
                        ) {
                            val span = paragraph.spannableContent
                            if (span != null) {
                                val spanStart = span.getSpanStart(currentEnd)
                                val spanEnd = span.getSpanEnd(currentEnd)
                                applySpanRange(paragraph.spannableContent, currentEnd, spanStart, spanEnd + insertedLength)
                            }
                        }
                    }
                    // Only this middle-of-text case redraws the selected comment spans here.
                    paragraph.refreshSelectedCommentSpans()
                }
            }
        }
        // Every edit that gets past the id check is recorded, whether or not a span was stretched.
        val edit = EditParagraphTextCommand(document.id, paragraph)
        UndoManager.execute(edit)
    }

    companion object {
        // Moves every comment-related span covering targetSpan onto the range start..end.
        @JvmStatic
        fun applySpanRange(
            span: Editable?,
            targetSpan: ForegroundColorSpan,
            start: Int,
            end: Int
        ) {
            if (span == null) return
            // Both bounds are read once before anything moves, so all three loops query the
            // target's original range.
            val spanStart = span.getSpanStart(targetSpan)
            val spanEnd = span.getSpanEnd(targetSpan)

            // getSpans also returns spans that only overlap or touch this range, and targetSpan
            // itself is among them. Each is moved to exactly start..end, without inclusive edges.
            for (item in span.getSpans(spanStart, spanEnd, ForegroundColorSpan::class.java)) {
                span.removeSpan(item)
                span.setSpan(item, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            for (item in span.getSpans(spanStart, spanEnd, BackgroundColorSpan::class.java)) {
                span.removeSpan(item)
                span.setSpan(item, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            for (item in span.getSpans(spanStart, spanEnd, UnderlineSpan::class.java)) {
                span.removeSpan(item)
                span.setSpan(item, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun onEventMainThread(event: ShowBookmarksEvent) {

        // With no bookmarks loaded, the dialog opens with an empty list. Editing rights follow the
        // document.
        val bookmarkList = NoteAppUtils.bookmarks ?: emptyList()
        val isEditable = document.isEditable
        CommonUtils.showDialog(BookmarkListDialog(activity, bookmarkList, isEditable))
    }

    fun onEventMainThread(event: ShowCommentEvent) {
        val paragraphs = paragraphAdapter.dataSet
        val dialog = CommentDialog(activity, document, paragraphs, event.commentId)
        // When a comment is picked, finds its paragraph's row and scrolls to where the comment's
        // span starts. If the text is null, the start falls back to 0.
        dialog.onCommentSelected = OnCommentSelectedListener(paragraphs) { paragraph, commentId ->
            val position = paragraphs.indexOf(paragraph)
            val holder = findViewHolder(position)
            val span = paragraph.getCommentSpan(commentId)
            val start = paragraph.spannableContent?.getSpanStart(span) ?: 0
            // When the row has no bound view holder, the list scrolls to the row's position
            // instead.
            holder?.scrollTo(start, position == 0) ?: layoutBinding.recyclerView.scrollToPosition(position)
        }
        CommonUtils.showDialog(dialog)
    }

    /**
     * Posts a reload event only when a language came back. An empty string posts nothing.
     */
    override fun onTranslated(translatedLang: String) {
        if (translatedLang.length > 0) {
            EventBus.getDefault().post(TranslationChangedEvent())
        }
    }

    /**
     * Logs "translate_on" with the chosen language, or "translate_off" when input is null or
     * empty. The document's first language is added only if it has one.
     */
    fun logTranslateLanguage(input: String?) {
        val event = Bundle()
        event.putString("doc_id", document.id.toString())
        val langs = document.lang
        if (!langs.isNullOrEmpty()) {
            event.putString("lang", langs.first())
        }
        if (!input.isNullOrEmpty()) {
            event.putString("translate_lang", input)
        }

        val event_name = if(input.isNullOrEmpty()) "translate_off" else "translate_on"
        AnalyticsTracker.getInstance().logEvent(event, event_name)
    }

    /**
     * Flips each paragraph's own flag, so rows that differ before the toggle still differ after
     * it.
     */
    fun onEventMainThread(event: ToggleShowStartTimeEvent) {
        for (paragraph in paragraphAdapter.dataSet) {
            paragraph.isShowStartTime = !paragraph.isShowStartTime
        }
        paragraphAdapter.notifyDataSetChanged()
    }

    /**
     * Splits the paragraph at the event's offset through an undoable command, reassigns bookmarks,
     * then hands later row work to a delayed task.
     */
    fun onEventMainThread(event: SplitParagraphEvent) {
        val paragraphToSplit = event.paragraph
        val dataSet = paragraphAdapter.dataSet
        // The position is taken before the split changes the list, so the delayed task gets the
        // original row index.
        val currentPosition = dataSet.indexOf(paragraphToSplit)
        val splitCommand = SplitParagraphCommand(document, dataSet, paragraphToSplit, event.offset)
        UndoManager.execute(splitCommand)
        NoteAppUtils.bookmarks?.let {
            NoteAppUtils.assignBookmarksToParagraphs(
                NoteAppUtils.currentTime, dataSet, it
            )
        }
        paragraphAdapter.notifyDataSetChanged()

        // Waits 400 ms, as in the merge handler, so the adapter has rebound the changed rows
        // first.
        layoutBinding.rootView.postDelayed(SplitDelayedTask(this, event, currentPosition, 1), 400)

    }

    /**
     * Throws if there is nothing to undo, because undo pops without a check.
     */
    fun onEventMainThread(event: UndoEvent) {
        undo()
    }

    /**
     * Throws likewise when the redo stack is empty.
     */
    fun onEventMainThread(event: RedoEvent) {
        redo()
    }

    /**
     * Forwards the cursor position to updateCommentSpans, which marks the comment under it on
     * every paragraph.
     */
    fun onEventMainThread(event: UpdateCommentSpansEvent) {
        updateCommentSpans(event.paragraph, event.offset)
    }

}
