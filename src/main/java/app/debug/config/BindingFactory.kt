/*
 * Builds a SettingsFormBinding for DebugConfigDialog by looking up each required child view under
 * the dialog's container view and passing the views it keeps to the binding's constructor. Because
 * the class is a plain function object, it can be handed to any code that expects a () ->
 * SettingsFormBinding. Every lookup either yields its view or throws, so a returned binding never
 * holds a missing view.
 */
package app.debug.config

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBindings
import app.binding.SettingsFormBinding
import com.votars.transcribe.R

// Binds the dialog's views in order; the first missing view aborts with its resource name.
class BindingFactory(
    private val dialog: DebugConfigDialog
) : () -> SettingsFormBinding {

    /**
     * Reads the dialog's views on each call, so it only succeeds once the dialog's layout
     * containing R.id.container has been set.
     */
    override fun invoke(): SettingsFormBinding {
        // Every lookup below searches under this root. If the root is null, the first failing
        // lookup throws at root!! while building its message, rather than with the missing-view
        // text.
        val root = dialog.findViewById<View>(R.id.container)
        val button = ViewBindings.findChildViewById<Button>(root, R.id.btn_password_confirm)
            ?: throw NullPointerException("Missing required view with ID: " + root!!.resources.getResourceName(R.id.btn_password_confirm))
        val debugH5Box = ViewBindings.findChildViewById<CheckBox>(root, R.id.cb_debug_h5)
            ?: throw NullPointerException("Missing required view with ID: " + root!!.resources.getResourceName(R.id.cb_debug_h5))
        val debugWebViewBox = ViewBindings.findChildViewById<CheckBox>(root, R.id.cb_debug_webview)
            ?: throw NullPointerException("Missing required view with ID: " + root!!.resources.getResourceName(R.id.cb_debug_webview))
        // Lookups run in source order. For example, if both cb_proxy and rg_host are absent, the
        // exception names only cb_proxy's resource name.
        val proxyBox = ViewBindings.findChildViewById<CheckBox>(root, R.id.cb_proxy)
            ?: throw NullPointerException("Missing required view with ID: " + root!!.resources.getResourceName(R.id.cb_proxy))
        // The cast comes after the first four lookups. It also makes root a non-null FrameLayout,
        // which is why the later messages drop the !!. A root of any other type throws here even
        // when every view exists.
        val layout = root as FrameLayout
        val passwordText = ViewBindings.findChildViewById<EditText>(root, R.id.et_password)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.et_password))
        val contentContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_content_container)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_content_container))
        val passwordContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_password_container)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_password_container))
        // These eight radio buttons are only checked for presence and then discarded. The binding
        // does not hold them; the dialog refers to them by their R.id values through
        // RadioGroup.check and the listeners instead.
        ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_dev)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rb_dev))
        ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_http)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rb_http))
        ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_https)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rb_https))
        ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_prod)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rb_prod))
        ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_websocket_dev)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rb_websocket_dev))
        ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_websocket_release)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rb_websocket_release))
        ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_websocket_scheme_dev)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rb_websocket_scheme_dev))
        ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_websocket_scheme_release)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rb_websocket_scheme_release))
        val hostGroup = ViewBindings.findChildViewById<RadioGroup>(root, R.id.rg_host)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rg_host))
        val httpGroup = ViewBindings.findChildViewById<RadioGroup>(root, R.id.rg_http)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rg_http))
        val websocketGroup = ViewBindings.findChildViewById<RadioGroup>(root, R.id.rg_websocket)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rg_websocket))
        val websocketSchemeGroup = ViewBindings.findChildViewById<RadioGroup>(root, R.id.rg_websocket_scheme)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rg_websocket_scheme))
        // The argument order must match SettingsFormBinding's constructor. The layout argument is
        // the container root itself, not a child lookup.
        return SettingsFormBinding(
            layout,
            button,
            debugH5Box,
            debugWebViewBox,
            proxyBox,
            passwordText,
            contentContainer,
            passwordContainer,
            hostGroup,
            httpGroup,
            websocketGroup,
            websocketSchemeGroup
        )
    }
}
