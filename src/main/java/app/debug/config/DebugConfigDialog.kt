/*
 * Shows a bottom-sheet debug settings form. It preselects the form's radio groups and checkboxes
 * from PreferenceStore values, then attaches listeners that write any change back. The views come
 * from a SettingsFormBinding that BindingFactory builds from this dialog. Each preference listener
 * in this package shows the shared restart toast after it writes.
 */
package app.debug.config

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import app.binding.SettingsFormBinding
import app.common.ToastUtils
import app.listeners.CheckedChangeListener
import app.solleza.HostConfig
import app.transcription.RecordMethodCheckListener
import app.transcription.paragraph.ActionClickListener
import app.ui.account.ToggleCheckedListener
import app.ui.loading.BaseBottomSheetDialog
import utils.AppUtils
import com.votars.transcribe.R

class DebugConfigDialog(
    activity: Activity
) : BaseBottomSheetDialog(activity) {

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun showRestartToast() {
            ToastUtils.showToast(AppUtils.getAppContext(), 0, "setting success! please restart app!")
        }
    }

    /**
     * BindingFactory reads views from this dialog, so the binding is only usable once the layout
     * from getLayoutId is in place.
     */
    private val bindings = AppUtils.createLazy(BindingFactory(this))
    public fun getBinding(): SettingsFormBinding {
        return bindings.value as SettingsFormBinding
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_dbg_config_layout
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = getWindow()
        if (window != null) {
            // Stretches the sheet to full width, with its height fitted to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val lp = window.getAttributes()
            if (lp != null) {
                lp.gravity = Gravity.CENTER
            }
        }
    }

    public override fun initView() {
        setCanceledOnTouchOutside(false)

        getBinding().btnSubmit.setOnClickListener(ActionClickListener(this, 3))

        var firstMode = 0
        val hostRadioGroup = getBinding().rgFirst
        val storedHost = PreferenceStore.prefs.getString2("HTTP_HOST", "") ?: ""
        // A stored host equal to neither constant, including the empty default, leaves firstMode
        // at 0. Since 0 is not a resource id, no host button matches.
        when (storedHost) {
            HostConfig.API_HOST -> firstMode = R.id.rb_prod
            HostConfig.DEV_API_HOST -> firstMode = R.id.rb_dev
        }
        hostRadioGroup.check(firstMode)

        var secondMode = 0
        val radioGroup2 = getBinding().rgSecond
        val say = PreferenceStore.prefs.getString2("HTTP_SCHEME", "") ?: ""
        val httpScheme = if (TextUtils.isEmpty(say)) HostConfig.HTTP_SCHEME else say
        when (httpScheme) {
            "http://" -> secondMode = R.id.rb_http
            "https://" -> secondMode = R.id.rb_https
        }
        radioGroup2.check(secondMode)

        // Listeners are attached only after check() has applied the stored choice, so the initial
        // selection neither rewrites the preference nor shows the restart toast. Every group and
        // checkbox below follows the same order.
        getBinding().rgFirst.setOnCheckedChangeListener(RadioGroupListener(this, 0))
        getBinding().rgSecond.setOnCheckedChangeListener(RecordMethodCheckListener(this, 1))

        var thirdMode = 0
        val radioGroup3 = getBinding().rgThird
        val websocketHost = PreferenceStore.prefs.getString2("WEB_SOCKET", "") ?: ""
        when (websocketHost) {
            HostConfig.WEBSOCKET_HOST -> thirdMode = R.id.rb_websocket_release
            HostConfig.DEV_WEBSOCKET_HOST -> thirdMode = R.id.rb_websocket_dev
        }
        radioGroup3.check(thirdMode)
        getBinding().rgThird.setOnCheckedChangeListener(WebSocketHostListener(this))

        var fourthMode = 0
        val radioGroup4 = getBinding().rgFourth
        val websocketScheme = PreferenceStore.prefs.getString2("WEB_SOCKET_SCHEME", "") ?: ""
        // Unlike the HTTP scheme, there is no fallback here, so an empty WEB_SOCKET_SCHEME leaves
        // both scheme buttons unmatched.
        when (websocketScheme) {
            "wss://" -> fourthMode = R.id.rb_websocket_scheme_release
            "ws://" -> fourthMode = R.id.rb_websocket_scheme_dev
        }
        radioGroup4.check(fourthMode)
        getBinding().rgFourth.setOnCheckedChangeListener(RadioGroupListener(this, 1))

        val proxyEnabled = PreferenceStore.prefs.getBoolean2("IS_PROXY_ENABLE")
        getBinding().cbThird.setChecked(proxyEnabled)
        getBinding().cbThird.setOnCheckedChangeListener(ProxyToggleListener(this))

        val useDebugH5 = PreferenceStore.prefs.getBoolean2("USE_DEBUG_H5")
        getBinding().cbFirst.setChecked(useDebugH5)
        getBinding().cbFirst.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        val webViewDebug = PreferenceStore.prefs.getBoolean2("WEB_VIEW_DEBUG")
        getBinding().cbSecond.setChecked(webViewDebug)
        getBinding().cbSecond.setOnCheckedChangeListener(ToggleCheckedListener(this, 1))
    }
}
