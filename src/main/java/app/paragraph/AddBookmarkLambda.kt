/*
 * Posts the current paragraph with the chosen bookmark on the EventBus, where
 * TranscriptionPlayerController.onEventMainThread saves it, then closes the edit views even when
 * no paragraph is available.
 */
package app.paragraph

import app.model.BookmarkParagraph
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import de.greenrobot.event.EventBus

class AddBookmarkLambda(
    private val owner: ParagraphDetailController
) : (BookMark) -> Unit {

    override fun invoke(bookmark: BookMark) {
        val paragraph = owner.paragraphProvider.invoke()
        if (paragraph != null) {
            EventBus.getDefault().post(BookmarkParagraph(bookmark, paragraph))
        }
        owner.hideEditViews()
    }
}
