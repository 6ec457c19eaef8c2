/*
 * Scrolls the transcript so that the first paragraph whose span tags carry a comment id equal to
 * the query sits at the top of the list; nothing happens when none matches.
 */
package app.paragraph

import androidx.recyclerview.widget.LinearLayoutManager
import com.app.noteai.ui.transcription.detail.domains.Paragraph

class SearchScrollLambda(
    private val owner: TranscriptDetailPresenter
) : (String) -> Unit {

    override fun invoke(query: String) {
        for (paragraph in owner.adapter.dataSet) {
            if (paragraph.hasSpanTags) {
                // content is asserted non-null for tagged paragraphs.
                val ids = Paragraph.extractCommentIds(paragraph.content!!)
                if (ids.contains(query)) {
                    val layoutManager = owner.layoutBinding.recyclerView.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(
                        owner.adapter.dataSet.indexOf(paragraph), 0
                    )
                    break
                }
            }
        }
    }
}
