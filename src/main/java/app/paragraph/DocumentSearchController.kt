/*
 * Runs in-document search. All matches across paragraphs are numbered as one flat sequence.
 * selectMatch maps a flat index back to a paragraph and one of its keywords, highlights it and can
 * scroll to it. currentMatch and matchTotal are set by callers and drawn by updateCounter.
 * closeSearch restores the normal toolbar, and trackFind logs each navigation step.
 */
package app.paragraph

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.binding.RecordingViewHolder
import app.common.CommonUtils
import app.speaker.ParagraphAdapter
import analytics.AnalyticsTracker
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.domains.KeywordIndex
import com.app.noteai.ui.transcription.detail.domains.Paragraph

class DocumentSearchController(
    activity: AppCompatActivity,
    layoutBinding: RecordingViewHolder,
    document: Document,
    val adapter: ParagraphAdapter,
    val isEditMode: MutableLiveData<Boolean>,
) : DetailController(activity, layoutBinding, document) {

    /**
     * A value of -1 means no match is selected; updateCounter then shows 0/total.
     */
    var currentMatch = -1
    var matchTotal = 0
    var currentParagraph: Paragraph? = null
    var currentKeyword: KeywordIndex? = null

    fun selectMatch(matchIndex: Int, scroll: Boolean) {
        if (matchIndex < 0) return
        // Walks paragraphs in adapter order and subtracts each one's keyword count until the index
        // fits. With counts 2 and 3, match 3 becomes keyword 1 of the second paragraph. Paragraphs
        // without keywords are skipped.
        var index = matchIndex
        adapter.dataSet.forEachIndexed { position, paragraph ->
            if (paragraph.keywordIndexList.isNullOrEmpty()) return@forEachIndexed
            if (index < paragraph.keywordIndexList!!.size) {
                paragraph.keywordIndexList?.forEach { keywordIndex -> keywordIndex.isSelected = false }
                // When scroll is false, every keyword in the paragraph ends up deselected, so the
                // call clears the highlight instead of setting it.
                paragraph.keywordIndexList?.get(index)?.isSelected = scroll
                (findViewHolder(position))?.applyKeywordHighlights()
                if (scroll) {
                    layoutBinding.recyclerView.scrollToPosition(position)
                    this.currentParagraph = paragraph
                    this.currentKeyword = paragraph.keywordIndexList?.get(index)
                }
                // Stops at the paragraph that holds the match; an index past the total changes
                // nothing.
                return
            } else index -= paragraph.keywordIndexList!!.size
        }
    }

    fun closeSearch(): Boolean {
        // Returns whether the search bar was open, so callers can tell if anything was closed.
        if (layoutBinding.searchContainer.visibility == View.VISIBLE) {
            layoutBinding.searchInput.setText("")
            layoutBinding.searchQuery.setText("")
            layoutBinding.toolbar.toolbarTitle.visibility = View.VISIBLE
            layoutBinding.searchIcon.visibility = View.VISIBLE
            layoutBinding.actionBar.visibility = View.VISIBLE
            layoutBinding.editBar.visibility = View.GONE
            layoutBinding.searchContainer.visibility = View.GONE
            CommonUtils.hideKeyboard(activity, layoutBinding.searchInput)
            return true
        }
        return false
    }

    fun trackFind(direction: String) {
        val params = Bundle()
        params.putString("doc_id", document.id.toString())
        if (document.lang.isNullOrEmpty().not()) {
            params.putString("lang", document.lang?.get(0))
        }
        params.putString("direction", direction)
        AnalyticsTracker.getInstance().logEvent(params, "find_in_doc")
    }

    fun updateCounter() {
        layoutBinding.matchCounter.text = "${currentMatch + 1}/$matchTotal"
        layoutBinding.prevButton.isEnabled = currentMatch > 0
        // For example, currentMatch 0 with total 3 shows 1/3, disables prev and enables next.
        layoutBinding.nextButton.isEnabled = matchTotal > 0 && currentMatch + 1 < matchTotal
    }
}
