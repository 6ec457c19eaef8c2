package app.speaker

import android.view.View
import app.event.EventHub
import app.model.ToggleSkipBlankEvent

class ToggleClickListener(
    private val checked: Boolean,
    private val popup: DocActionsPopup
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Posts the inverse of the state captured when the popup was built.
        EventHub.get().post(ToggleSkipBlankEvent(checked.not()))
        popup.dismiss()
    }
}
