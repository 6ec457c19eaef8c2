/*
 * Handles two search-bar buttons by id: 0 steps back to the previous match, the same way the
 * next-match step works, and any other id closes the search.
 */
package app.paragraph

import android.view.View

class PreviousMatchClickListener(private val id: Int, private val presenter: DocumentSearchController) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                with(presenter) {
                    // No move at the first match, index 0.
                    if (currentMatch > 0) {
                        selectMatch(currentMatch, false)
                        layoutBinding.recyclerView.post { selectMatch(--currentMatch, true); updateCounter() }
                    }

                    trackFind("previous")
                }
            }

            else -> presenter.closeSearch()
        }
    }
}
