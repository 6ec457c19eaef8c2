package app.transcription.actions

import android.view.View
import app.bookmark.BookmarkStore
import app.transcription.paragraph.ParagraphViewHolder
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity

/**
 * A click listener for the activity.
 *
 * This class is responsible for handling clicks on the activity, such as the back button
 * and the add-bookmark button.
 *
 * @param activity The activity to be used for this operation.
 * @param clickType The type of click to be handled.
 */
class ActivityClickListener(
    private val activity: InstantTranscriptionActivity,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * Handles a click on the activity.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // Type 0 goes back. Any other type adds the default bookmark to the selected paragraph,
        // and does nothing when either is missing.
        when (this.clickType) {
            0 -> {
                InstantTranscriptionActivity.DEFAULT_INDEX
                this.activity.onBackPressed()
            }
            else -> {
                InstantTranscriptionActivity.DEFAULT_INDEX
                val bookmark = BookmarkStore.loadDefaultBookMark()
                bookmark?.let {
                    val adapter = this.activity.adapter
                    val paragraph = adapter.selectedItem() as Paragraph?
                    paragraph?.let { p ->
                        if (p.bookmarks == null) {
                            // A missing list is created first so the bookmark is not dropped.
                            p.bookmarks = ArrayList()
                        }
                        val bookmarks = p.bookmarks
                        bookmarks?.add(it)

                        val itemIndex = adapter.dataSet.size - 1
                        // The holder is null when that position is not currently laid out, and
                        // then no view is refreshed.
                        val holder = this.activity.binding.recyclerView.findViewHolderForAdapterPosition(itemIndex)
                        val paragraphHolder = holder as? ParagraphViewHolder

                        paragraphHolder?.let { viewHolder ->
                            viewHolder.updateBookmarks()
                        }
                    }
                }
            }
        }
    }
}
