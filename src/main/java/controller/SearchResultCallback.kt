package controller

import app.paragraph.DocumentSearchController

/**
 * Observes the edit mode: entering it closes the search bar.
 */
class SearchResultCallback(private val controller: DocumentSearchController) : (Any?) -> Unit {
    override fun invoke(editMode: Any?) {
        if (editMode == true) controller.closeSearch()
    }
}
