/*
 * Asks the tab repository to check quota, handing it OpenTranscribeAction to run next.
 */
package maintab

import com.app.noteai.ui.tab.MainTabActivity

class CheckQuotaAction(
    private val activity: MainTabActivity
) : () -> Unit {
    override fun invoke() {
        activity.tabRepository.checkQuota(OpenTranscribeAction(activity))
    }
}
