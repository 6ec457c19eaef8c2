/*
 * One checked-change listener that serves two screens, chosen by key. With key 0 it enables the
 * delete-account confirm button only while the box is checked. With any other key it saves the
 * WEB_VIEW_DEBUG flag and shows a restart toast.
 */
package app.ui.account

import android.view.View
import android.widget.CompoundButton
import app.debug.config.PreferenceStore
import app.debug.config.DebugConfigDialog as WebViewDebugConfigFragment
import com.app.noteai.ui.tab.me.account.DeleteAccountConfirmFragment

class ToggleCheckedListener(@JvmField val binding: View.OnCreateContextMenuListener, @JvmField val key: Int) :
  CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    when (key) {
      0 -> {
        // This cast throws ClassCastException if key 0 is paired with any other binding type.
        val fragment = binding as DeleteAccountConfirmFragment
        fragment.binding.confirmButton.isEnabled = isChecked
      }
      else -> {
        PreferenceStore.putBoolean("WEB_VIEW_DEBUG", isChecked)
        WebViewDebugConfigFragment.showRestartToast()
      }
    }
  }
}
