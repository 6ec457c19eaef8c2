package selection

import com.app.noteai.ui.tab.me.preference.PreferenceSettingActivity
import langselector.TagItem

/**
 * The display language picked on the preferences screen: saved for the account, then applied.
 */
class SelectionListener(private val activity: PreferenceSettingActivity) : (List<TagItem>) -> Unit {
    override fun invoke(items: List<TagItem>) {
        val item = items.firstOrNull() ?: return
        activity.presenter.updatePreference(item.code, null, null)
    }
}
