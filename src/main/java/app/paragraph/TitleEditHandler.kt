/*
 * Called with the new name from title editing. It asks the controller's title presenter to rename
 * the document and logs edit_doc_title with the document id.
 */
package app.paragraph

import android.os.Bundle
import analytics.AnalyticsTracker

class TitleEditHandler(private val controller: TitleEditController) : (String) -> Unit {
    override fun invoke(name: String) {
        controller.titlePresenter.rename(controller.document, name)
        val params = Bundle()
        params.putString("doc_id", controller.document.id.toString())
        // Logs only the first language, and only when the list is not empty.
        if (controller.document.lang.isNullOrEmpty().not()) {
            params.putString("lang", controller.document.lang?.get(0))
        }
        AnalyticsTracker.getInstance().logEvent(params, "edit_doc_title")
    }
}
