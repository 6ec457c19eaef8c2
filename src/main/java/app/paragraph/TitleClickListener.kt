package app.paragraph

import android.view.View
import app.common.CommonUtils
import app.speaker.UpdateTitleDialog

/**
 * Tapping the title opens the rename dialog; the new name goes through TitleEditHandler.
 */
class TitleClickListener(private val controller: TitleEditController) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommonUtils.showDialog(UpdateTitleDialog(controller.activity, controller.document, TitleEditHandler(controller)))
    }
}
