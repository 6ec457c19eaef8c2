/*
 * Handles two search-bar buttons, chosen by id: 0 steps to the next match, and any other id
 * replaces text. Stepping clears the current match's highlight, then on a later frame advances
 * currentMatch, selects it and refreshes the counter. Replacing runs through UndoManager in one of
 * two ways: over the whole adapter data set, or only at the current paragraph and keyword. It then
 * adjusts the match counters that DocumentSearchController holds and redraws the list.
 */
package app.paragraph

import android.view.View
import app.transcription.edit.ReplaceKeywordAtCommand
import app.transcription.edit.ReplaceKeywordCommand
import app.transcription.edit.UndoManager

class NextMatchClickListener(private val id: Int, private val presenter: DocumentSearchController) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                with(presenter) {
                    // Moves only when a later match exists, e.g. with matchTotal 5 and
                    // currentMatch 4 nothing changes, but the find is still tracked.
                    if (currentMatch < matchTotal - 1) {
                        selectMatch(currentMatch, false)
                        // Posting lets the deselect apply before the increment and the new
                        // selection run.
                        layoutBinding.recyclerView.post { selectMatch(++currentMatch, true); updateCounter() }
                    }

                    trackFind("next")
                }
            }

            else -> {
                with(presenter) {
                    with(layoutBinding) {
                        val search = searchInput.text.toString().trim()
                        if (search.isNotEmpty()) {
                            val replace = replaceInput.text.toString().trim()
                            // Nothing is replaced when the search found no matches, even if the
                            // field is filled.
                            if (matchTotal != 0) {
                                if (replaceAllCheckBox.isChecked) {
                                    val document = document
                                    val adapter = adapter
                                    // The counters drop to no selection and zero matches before
                                    // the command runs, so updateCounter below shows an empty
                                    // result.
                                    presenter.currentMatch = -1
                                    presenter.matchTotal = 0
                                    UndoManager.execute(
                                        ReplaceKeywordCommand(
                                            document.id, adapter.dataSet, search, replace
                                        )
                                    )
                                    adapter.notifyDataSetChanged()
                                } else {
                                    // 替换当前
                                    val paragraph =
                                        presenter.currentParagraph ?: return

                                    // Replace-one needs both the current paragraph and its
                                    // keyword; if either is null the click ends here, without a
                                    // counter update.
                                    val keyword = presenter.currentKeyword ?: return

                                    UndoManager.execute(
                                        ReplaceKeywordAtCommand(
                                            document.id, paragraph, keyword, search, replace
                                        )
                                    )

                                    // 重新调整
                                    var total = presenter.matchTotal - 1
                                    presenter.matchTotal = total
                                    // One match fewer remains. When that count is 1 or less, or
                                    // equals currentMatch, currentMatch becomes count minus one;
                                    // e.g. matchTotal 4 and currentMatch 3 give count 3 and
                                    // currentMatch 2, and count 0 gives -1. Otherwise currentMatch
                                    // keeps its index.
                                    if (total <= 1 || total == presenter.currentMatch) {
                                        total--
                                        presenter.currentMatch = total
                                    }

                                    // Only the edited paragraph's row is redrawn.
                                    adapter.notifyItemChanged(adapter.dataSet.indexOf(paragraph))

                                    // 选择替换后的文字
                                    if (presenter.matchTotal > 0) {
                                        // Reselects only while matches remain, so a currentMatch
                                        // of -1 is never selected.
                                        presenter.selectMatch(presenter.currentMatch, true)
                                    }
                                }
                                updateCounter()
                            }
                        }
                    }
                }

            }
        }
    }
}
