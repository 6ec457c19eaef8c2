/*
 * Builds a popup menu of document actions in which each entry hands off to a small click listener
 * in this package. Those listeners post events, open the comment dialog or run a numbered
 * dispatcher action, and most of them dismiss the popup afterwards. The popup reads the current
 * state once, at construction: the skip-blank flag, whether the first paragraph shows its start
 * time, and whether the undo and redo stacks hold entries. onSelect is read only when the comment
 * entry is tapped, so it can be set at any point before that tap.
 */
package app.speaker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import app.binding.DocActionsPopWindowBinding
import app.click.ClickDispatcher
import app.transcription.edit.UndoManager
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.votars.transcribe.R

class DocActionsPopup(
        context: AppCompatActivity,
        document: Document,
        paragraphs: ArrayList<Paragraph>,
        isSkipBlankChecked: Boolean
) : PopupWindow() {

    /**
     * ExportClickListener hands whatever this holds at click time to the comment dialog as its
     * selection callback, so a null value is passed on as null.
     */
    var onSelect: ((String) -> Unit)? = null

    init {
        setUpViews(context, document, paragraphs, isSkipBlankChecked)
    }

    private fun setUpViews(
            context: AppCompatActivity,
            document: Document,
            paragraphs: ArrayList<Paragraph>,
            isSkipBlankChecked: Boolean
    ) {
        // The view is inflated with no parent, and its root must be a FrameLayout or the cast on
        // the next line fails.
        contentView = LayoutInflater.from(context).inflate(R.layout.doc_actions_pop_window, null)
        val binding = DocActionsPopWindowBinding.bind(contentView as FrameLayout)
        with(binding) {
            // These set the popup window's own size, focus and background, not anything on the
            // binding.
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            tvMergeParagraphs.setOnClickListener(ParagraphActionClickListener(this@DocActionsPopup, 0))
            with(tvSkipBlank) {
                // The selected state mirrors the flag passed in. The listener gets the same value
                // and posts its negation, so the event always carries the opposite of what was
                // shown.
                isSelected = isSkipBlankChecked
                setOnClickListener(ToggleClickListener(isSkipBlankChecked, this@DocActionsPopup))
            }

            with(tvHideTime) {
                // Selected means times are hidden. It is true only when a first paragraph exists
                // and its isShowStartTime is false. An empty list, or a first paragraph with
                // isShowStartTime true, leaves it unselected.
                isSelected = paragraphs.getOrNull(0)?.isShowStartTime?.not() ?: false
                setOnClickListener(ParagraphFilterClickListener(this@DocActionsPopup, 0))
            }

            tvComment.setOnClickListener(ExportClickListener(context, document, paragraphs, this@DocActionsPopup))
            tvIdentifyName.setOnClickListener(ClickDispatcher(this@DocActionsPopup, 25))

            with(tvHistoryBack) {
                // Enabled only if the undo stack had entries when the popup was built. The
                // listener checks the stack again on click.
                isEnabled = UndoManager.undoStack.isEmpty().not()
                setOnClickListener(ParagraphFilterClickListener(this@DocActionsPopup, 1))
            }
            with(tvHistoryForward) {
                isEnabled = UndoManager.redoStack.isEmpty().not()
                setOnClickListener(ParagraphActionClickListener(this@DocActionsPopup, 1))
            }
            // Public documents keep only the merge, hide-time and comment entries visible.
            if (document.isPublic) {
                tvSkipBlank.visibility = View.GONE
                tvIdentifyName.visibility = View.GONE
                tvHistoryBack.visibility = View.GONE
                tvHistoryForward.visibility = View.GONE
            }
        }
    }
}
