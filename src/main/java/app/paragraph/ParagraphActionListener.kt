/*
 * Handles paragraph edit actions, picked by type. Type 0 turns on edit mode through LiveData.
 * Other types post a paragraph event on the EventBus and log delete_paragraph when a current
 * paragraph exists, then close the edit bars.
 */
package app.paragraph

import android.os.Bundle
import android.view.View
import app.model.InsertParagraphMessage as ParagraphDeletedEvent
import de.greenrobot.event.EventBus
import analytics.AnalyticsTracker

class ParagraphActionListener(
    private val controller: ParagraphDetailController,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // postValue hands the value to the main thread, so observers see it later, not during
            // this call.
            0 -> controller.isEditMode.postValue(true)
            else -> {
                if (controller.paragraphProvider.invoke() != null) {
                    // The posted event carries no paragraph.
                    EventBus.getDefault().post(ParagraphDeletedEvent())
                    val params = Bundle()
                    params.putString("doc_id", controller.document.id.toString())
                    if (controller.document.lang.isNullOrEmpty().not()) {
                        params.putString("lang", controller.document.lang?.get(0))
                    }
                    AnalyticsTracker.getInstance().logEvent(params, "delete_paragraph")
                }
                // Runs even when there is no current paragraph, so the bars still close.
                controller.hideEditViews()
            }
        }
    }
}
