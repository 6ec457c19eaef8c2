/*
 * Switches the main page's tabs. Each tab view maps to a fragment in fragmentsByTab. onClick adds
 * or shows the clicked tab's fragment and marks its icon and label selected, then unmarks and
 * hides the previous tab and records the new one in selectedTab. update() later reapplies that
 * choice by showing only the selected tab's fragment among those already added. The listener also
 * owns the transcription method dialog and replaces any visible instance when it is shown again.
 */
package maintab

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.click.ActionClickListener2
import com.app.noteai.ui.tab.file.FoldersFragment
import com.app.noteai.ui.transcription.create.SelectTranscriptionMethodDialog
import com.votars.transcribe.R
import java.util.LinkedHashMap

/**
 * Handles tab navigation for the main page
 */
class TabClickListener(
    val hostActivity: AppCompatActivity,
) : View.OnClickListener {
    var selectedTab: View? = null
    var selectedIcon: ImageView? = null

    var methodDialog: SelectTranscriptionMethodDialog? = null
    /**
     * Keeps insertion order. A tab view with no entry is still highlighted, but no fragment
     * changes.
     */
    val fragmentsByTab = LinkedHashMap<View, Fragment>()

    val foldersFragment = FoldersFragment()
    val meetingUrlPattern = Regex("^(http).+(meet.google.com|teams.live.com/meet|zoom.us).+")

    val activity: AppCompatActivity
        get() = hostActivity

    /** The "+" button of the tab bar. */
    var selectedButton: ImageView? = null

    /** "+": the transcription methods, or the stop/keep alert while a recording is minimized. */
    fun onAddClick() {
        ActionClickListener2(this, 10).onClick(selectedButton)
    }

    /** Shows the selected tab's fragment again and hides the others (after the screen resumes). */
    fun update() {
        val tab = selectedTab ?: return
        val manager = hostActivity.supportFragmentManager
        val transaction = manager.beginTransaction()
        for ((view, fragment) in fragmentsByTab) {
            // Only fragments the manager already holds are shown or hidden; the others are left
            // for onClick to add.
            if (manager.fragments.contains(fragment)) {
                if (view == tab) transaction.show(fragment) else transaction.hide(fragment)
            }
        }
        // Lets the commit go ahead even after the activity has saved its state; that change may be
        // lost if the state is restored.
        transaction.commitAllowingStateLoss()
    }

    fun showMethodDialog(text: String) {
        // A visible earlier dialog is dismissed first, so only one is on screen before the
        // reference is replaced.
        if (methodDialog?.isVisible == true) {
            methodDialog?.dismissAllowingStateLoss()
        }
        methodDialog = SelectTranscriptionMethodDialog(hostActivity).apply {
            initialText = text
            show(hostActivity.supportFragmentManager, "")
        }
    }

    override fun onClick(tab: View?) {
        // Clicking the current tab again does nothing. A null tab gets past this check, hides the
        // previous tab and clears the selection.
        if (tab != null && tab == selectedTab) {
            return
        }

        val tabMap = fragmentsByTab
        val activity = hostActivity

        tab?.let { view ->
            view.findViewById<ImageView>(R.id.iv_tab)?.apply {
                isSelected = true
            }
            view.findViewById<TextView>(R.id.tv_tab_name)?.apply {
                isSelected = true
            }

            val targetFragment = tabMap[view]
            // On the first visit the fragment is added to the container; on later visits the
            // instance already added, and hidden, is shown again.
            if (activity.supportFragmentManager.fragments.contains(targetFragment).not()) {
                targetFragment?.let {
                    activity.supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, it)
                        .commitAllowingStateLoss()
                }
            } else {
                targetFragment?.let {
                    activity.supportFragmentManager.beginTransaction()
                        .show(it)
                        .commitAllowingStateLoss()
                }
            }
        }

        // The previous tab is hidden in its own commit, after the new one is added or shown.
        selectedTab?.let { previously ->
            previously.findViewById<ImageView>(R.id.iv_tab)?.let {
                it.isSelected = false
            }
            previously.findViewById<TextView>(R.id.tv_tab_name)?.let {
                it.isSelected = false
            }
            tabMap[previously]?.let {
                activity.supportFragmentManager.beginTransaction()
                    .hide(it)
                    .commitAllowingStateLoss()
            }
        }
        selectedTab = tab
    }
}
