package controller

import android.text.Editable
import app.paragraph.DocumentSearchController
import watcher.SimpleTextWatcher

/**
 * Searches the document as the keyword is typed: every paragraph marks its matches, the first
 * match is selected and the counter shows "1/n" ("0/0" without any).
 */
class SearchTextWatcher(private val controller: DocumentSearchController) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        with(controller) {
            val keyword = s?.toString()?.trim() ?: ""
            var total = 0
            for (paragraph in adapter.dataSet) {
                paragraph.highlightKeyword(keyword)
                total += paragraph.keywordIndexList?.size ?: 0
            }
            matchTotal = total
            currentMatch = if (total > 0) 0 else -1
            currentParagraph = null
            currentKeyword = null
            adapter.notifyDataSetChanged()
            if (total > 0) layoutBinding.recyclerView.post { selectMatch(currentMatch, true) }
            layoutBinding.btnConfirmReplace.isEnabled = total > 0
            updateCounter()
        }
    }
}
