/*
 * Shows the preferences screen with a display-language row and an auto-record toggle. A tap on the
 * language row goes to ClickDispatcher. A tap on the toggle asks the presenter to store the
 * opposite of the current value. The presenter answers through showPreference: a new language is
 * applied and the app restarts from SplashActivity, while a toggle change is saved to
 * TranscriptionConfig and shown on the icon. The loading callbacks share one lazily created
 * LoadingDialog.
 */
package com.app.noteai.ui.tab.me.preference

import android.content.Intent
import app.click.ClickDispatcher
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.app.noteai.ui.splash.SplashActivity
import com.votars.transcribe.R
import app.binding.ImageLinearBinding
import de.greenrobot.event.EventBus
import dialog.dismissDialog
import dialog.showDialog
import langselector.LangCatalog
import app.ui.loading.LoadingDialog
import language.LanguageManager
import preferenceevent.LanguageChangedEvent
import ui.statusbar.StatusBarUtils
import transcription.config.TranscriptionConfig
import util.lazyValue

class PreferenceSettingActivity : BaseAppCompatActivity(), PreferencePresenter.PreferenceView {

    val presenter = PreferencePresenter()
    val binding by lazyValue {
        ImageLinearBinding.bind(findViewById(R.id.container))
    }

    override fun initWidgets() {
        binding.title.ivBack.setOnClickListener {
            finish()
        }
        binding.title.tvTitle.setText(R.string.preferences)

        // Looks up the display name of the current UI language code. The US English label is then
        // shortened to plain "English" for this row.
        val displayLangName =
            LangCatalog.getLangName(LanguageManager.getInstance().uiLanguage)
        var nativeDisplayName = displayLangName
        if (nativeDisplayName == "English (United States)") {
            nativeDisplayName = "English"
        }
        binding.tvDisplayLanguage.text = nativeDisplayName
        // The icon's selected state mirrors the stored auto-record flag and serves as the toggle's
        // current value.
        binding.ivRecordBot.isSelected = TranscriptionConfig.getAutoRecordBot(false)
        binding.displayLangContainer.setOnClickListener {
            ClickDispatcher(this@PreferenceSettingActivity, 19).onClick(it)
        }
        binding.ivRecordBot.setOnClickListener {
            // The tap only sends the inverted value to the presenter. The icon changes only when
            // showPreference comes back with it.
            val selected = binding.ivRecordBot.isSelected
            presenter.updatePreference(null, null, !selected)
        }

        // Attaches at the end without requesting a load, because the initial values come from the
        // lookups above.
        presenter.attach(this, this)
    }

    companion object {
        const val defaultFlag = 0
    }

    /**
     * A non-null language takes priority: if both arguments are set, autoRecordBot is ignored.
     */
    override fun showPreference(language: String?, autoRecordBot: Boolean?) {
        if (language != null) {
            LanguageManager.getInstance().setUiLanguage(language)
            // Starts SplashActivity and finishes this screen so the UI rebuilds under the new
            // language. LanguageChangedEvent tells subscribers about the change.
            val intent = Intent(this@PreferenceSettingActivity, SplashActivity::class.java)
            startActivity(intent)
            EventBus.getDefault().post(LanguageChangedEvent())
            finish()
        } else if (autoRecordBot != null) {
            // The value is saved before the icon updates, so the next tap inverts the stored
            // value.
            TranscriptionConfig.putAutoRecordBot(autoRecordBot)
            binding.ivRecordBot.isSelected = autoRecordBot
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_preference_layout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtils.setup(this)
    }

    /**
     * Created on the first onLoadStart and reused for later loads.
     */
    private var lifecycleHelper: LoadingDialog? = null

    override fun onLoadStart() {
        if (lifecycleHelper == null) {
            lifecycleHelper = LoadingDialog(this)
        }
        lifecycleHelper.showDialog()
    }

    override fun onLoadEnd() {
        lifecycleHelper.dismissDialog()
    }
}
