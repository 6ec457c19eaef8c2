/*
 * Routes a compound button's check change by a mode fixed at construction; with mode 0 the owner
 * must be a SignUpActivity or the cast throws, and any other mode ignores the owner and stores the
 * checked state.
 */
package app.listeners

import android.widget.CompoundButton
import app.debug.config.DebugConfigDialog
import app.debug.config.PreferenceStore
import com.app.noteai.ui.login.SignUpActivity

class CheckedChangeListener(
    private val owner: Any,
    private val mode: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton,
        checked: Boolean,
    ) {
        // mode 0: sign-up terms checkbox; any other mode: debug H5 switch
        when (mode) {
            0 -> (owner as SignUpActivity).onTermsCheckedChanged()
            else -> {
                PreferenceStore.putBoolean("USE_DEBUG_H5", checked)
                DebugConfigDialog.showRestartToast()
            }
        }
    }
}
