package app.transcription.actions

import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity

/**
 * A helper class to update the paragraph.
 *
 * With request code 0 it removes the paragraph from the activity's adapter; any
 * other value copies its translation onto the adapter's selected paragraph.
 *
 * @param activity The activity to be used for this operation.
 * @param paragraph The paragraph to be updated.
 * @param requestCode Selects the update to perform.
 */
class ParagraphUpdater(
    private val activity: InstantTranscriptionActivity,
    private val paragraph: Paragraph,
    private val requestCode: Int
) : Runnable {

    /**
     * Runs the paragraph update operation.
     */
    override fun run() {
        when (this.requestCode) {
            0 -> {
                InstantTranscriptionActivity.DEFAULT_INDEX
                val adapter = activity.adapter
                var modified = false
                // Removing through the iterator avoids ConcurrentModificationException. The loop
                // keeps going, so every element equal to the paragraph is removed, not just the
                // first.
                val iterator: MutableIterator<*> = adapter.dataSet.listIterator()
                while (iterator.hasNext()) {
                    if (iterator.next() == this.paragraph) {
                        iterator.remove()
                        modified = true
                    }
                }

                // Refresh only when something was removed.
                if (modified) {
                    adapter.notifyDataSetChanged()
                }
            }

            else -> {
                InstantTranscriptionActivity.DEFAULT_INDEX
                // Only the translated text and language are copied. Nothing happens when no
                // paragraph is selected.
                val paragraph = this.activity.adapter.selectedItem() as Paragraph?
                if (paragraph != null) {
                    paragraph.translatedText = this.paragraph.translatedText
                    paragraph.translatedLang = this.paragraph.translatedLang
                    val adapter = activity.adapter
                    // indexOf matches by equality, so the row of the first equal element is
                    // refreshed.
                    adapter.notifyItemChanged(adapter.dataSet.indexOf(paragraph))
                }
            }
        }
    }
}
