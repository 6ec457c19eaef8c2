/*
 * Receives the title from DocumentTitlePresenter through TitleView. It shows the title in the
 * toolbar, stores it on the document and posts an EventBus event announcing the change.
 */
package app.paragraph

import androidx.appcompat.app.AppCompatActivity
import app.binding.RecordingViewHolder
import event.DocumentEvent as DocumentRenamedEvent
import de.greenrobot.event.EventBus
import app.speaker.DocumentTitlePresenter
import com.app.noteai.ui.tab.file.domains.Document

class TitleEditController(
    activity: AppCompatActivity,
    layoutBinding: RecordingViewHolder,
    document: Document
) : DetailController(activity, layoutBinding, document), DocumentTitlePresenter.TitleView {

    val titlePresenter = DocumentTitlePresenter()

    override fun showTitle(title: String?) {
        layoutBinding.toolbar.titleText.text = title
        // Updates this controller's document in place before the event is posted.
        document.title = title
        EventBus.getDefault().post(DocumentRenamedEvent())
    }
}
