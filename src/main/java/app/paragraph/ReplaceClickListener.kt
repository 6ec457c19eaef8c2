package app.paragraph

import android.view.View

/**
 * The search bar's "replace" toggles the replace field, its "all" box and its confirm button.
 */
class ReplaceClickListener(private val controller: DocumentSearchController) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(controller.layoutBinding) {
            ivShowReplace.isSelected = !ivShowReplace.isSelected
            val visibility = if (ivShowReplace.isSelected) View.VISIBLE else View.GONE
            etReplace.visibility = visibility
            cbReplaceAll.visibility = visibility
            btnConfirmReplace.visibility = visibility
        }
    }
}
