/*
 * Posts the skip-blank toggle with the negation of the state the popup showed when it was built,
 * then dismisses the popup. For example, checked false sends true.
 */
package app.speaker

import android.view.View
import de.greenrobot.event.EventBus
import app.model.ToggleHighlightMessage as ToggleSkipBlankEvent

class ToggleClickListener(
    private val checked: Boolean,
    private val popup: DocActionsPopup
) : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.getDefault().post(ToggleSkipBlankEvent(checked.not()))
        popup.dismiss()
    }
}
