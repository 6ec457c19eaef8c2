/*
 * Switches the transcript screen into or out of edit mode. Paragraph flags, selection and
 * highlight change only when the first paragraph's flag differs from the request. Leaving edit
 * mode also sends an update call for the document. Header, title, search, action bar and done
 * button visibility is set on every call.
 */
package app.paragraph

import android.view.View
import app.common.CommonUtils
import observer.CallbackObserver
import app.transcription.service.NoteRestfulApi
import com.app.noteai.ui.transcription.detail.domains.Paragraph

class EditModeToggleAction(val owner: TranscriptionDetailPresenter) : (Boolean) -> Unit {
    override fun invoke(editMode: Boolean) {
        val adapter = owner.paragraphAdapter
        val first = adapter.getItem(0) as Paragraph?
        if (first != null && first.isEditMode != editMode) {
            for (item in adapter.dataSet) item.isEditMode = editMode
            if (editMode) {
                owner.selectedParagraph?.isPlaying = false
                // The index is read before the selection is cleared so the delayed scroll still
                // targets the row that was selected.
                val index = adapter.dataSet.indexOf(owner.selectedParagraph)
                owner.mainHandler.postDelayed(ScrollToParagraphTask(index, 1, owner), 500L)
                owner.selectedParagraph = null
                owner.highlightParagraph(null)
                owner.highlightedParagraph = null
            } else {
                val id = owner.document.id
                val api = owner.repository.api.restfulApi
                // The response is ignored apart from what CallbackObserver does with it.
                api.updateEditing(id).enqueue(
                    CallbackObserver<Void?>(null, CommonUtils.tertiary)
                )
            }
            adapter.notifyDataSetChanged()
        }
        // Visibility is applied even when the data was already in the requested mode, so repeated
        // calls resync the header.
        val binding = owner.layoutBinding
        if (editMode) {
            binding.header.editButton.visibility = View.GONE
            binding.titleView.visibility = View.GONE
            binding.searchButton.visibility = View.GONE
            binding.actionBar.visibility = View.GONE
            binding.shareButton.visibility = View.GONE
            binding.doneButton.visibility = View.VISIBLE
        } else {
            binding.header.editButton.visibility = View.VISIBLE
            binding.titleView.visibility = View.VISIBLE
            binding.searchButton.visibility = View.VISIBLE
            // Share stays hidden in both modes.
            binding.actionBar.visibility = View.VISIBLE
            binding.shareButton.visibility = View.GONE
            binding.doneButton.visibility = View.GONE
        }
    }
}
