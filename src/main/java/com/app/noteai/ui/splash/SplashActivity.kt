/*
 * Acts as the launch screen. A launch flagged with the transcription-service extra jumps straight
 * to the instant transcription screen with the minimized-window document. Any other launch loads
 * the language list, picks a UI language if none is stored and opens the landing screen after half
 * a second. getDelegate configures the inflater from the same stored UI language before the base
 * delegate is returned. Auth URIs arriving through onNewIntent go to handleAuthUri, which stores a
 * valid session and posts a login event.
 */
package com.app.noteai.ui.splash

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppWidgetInterceptorImpl
import androidx.appcompat.widget.InflaterDelegate
import androidx.appcompat.widget.RTLInflaterFactory
import user.api.UserSession as AuthData
import de.greenrobot.event.EventBus
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import com.votars.transcribe.R
import java.net.URLDecoder
import json.JsonParser
import langselector.EmptyListCallback
import langselector.LangCatalog
import language.LanguageManager
import event.LoginEvent
import maintab.MinimizedWindow
import ui.statusbar.StatusBarUtils
import user.UserSession

class SplashActivity : BaseAppCompatActivity() {
    
    /**
     * Bound to the main looper so the delayed landing runnable runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    
    override fun initWidgets() {
        // Resume path: the document goes over as an extra and MinimizedWindow is cleared only
        // after the activity starts. With no document the splash still finishes, and return skips
        // language setup and the landing timer.
        if (intent.getBooleanExtra("TRANSCRIPTION_SERVICE", false)) {
            val serviceDocument = MinimizedWindow.document
            if (serviceDocument != null) {
                val resumeIntent = Intent(this, InstantTranscriptionActivity::class.java)
                resumeIntent.putExtra("DOCUMENT", serviceDocument)
                resumeIntent.putExtra("FROM_MINIMIZE_WINDOW", true)
                resumeIntent.putExtra("FORCE_CLOSE", false)
                startActivity(resumeIntent)
                MinimizedWindow.clear()
            }
            finish()
            return
        }
        
        LangCatalog.supportedLangs
        LangCatalog.loadLangs(EmptyListCallback)
        
        // An empty stored value means no choice yet. The system's first locale tag, e.g. en-US, is
        // kept only when it appears exactly in the supported list; otherwise the first supported
        // entry is stored.
        var uiLang = LanguageManager.getInstance().uiLanguage
        if (uiLang.isEmpty()) {
            val locale = Resources.getSystem().configuration.getLocales()[0]
            uiLang = locale.toLanguageTag()
            val peers = LangCatalog.supportedLangs
            if (peers.contains(uiLang)) {
                LanguageManager.getInstance().setUiLanguage(uiLang)
            } else {
                LanguageManager.getInstance().setUiLanguage(peers[0])
            }
        }
        Log.e("", "### SplashActivity initWidgets")
        
        val runnable = Runnable { this.startLanding() }
        // Waits 500 ms before startLanding, which finishes the splash so Back does not come back
        // to it.
        mainHandler.postDelayed(runnable, 500)
    }
    
    private fun startLanding() {
        startActivity(Intent(this, LandingActivity::class.java))
        finish()
    }
    
    override fun getContentLayout(): Int {
        return R.layout.activity_splash_layout
    }

    override fun getDelegate(): AppCompatDelegate {
        // Runs each time the delegate is requested, so the inflater knows the stored UI language
        // before layouts inflate; Arabic and Urdu are registered as right-to-left.
        InflaterDelegate.getInstance().setCurrentLanguage(LanguageManager.getInstance().uiLanguage)
        InflaterDelegate.Builder()
            .setRTLDelegateFactory(RTLInflaterFactory())
            .addRtlLanguage("ar", "ur")
            .addUIAppCompatDelegateInterceptor(AppWidgetInterceptorImpl())
            .build()
        return super.getDelegate()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.data
        // Only URIs whose scheme matches, compared case-insensitively, are handled; others are
        // ignored.
        if (data != null && "votarsauth".equals(data.getScheme(), ignoreCase = true)) {
            handleAuthUri(data)
        }
    }

    override fun setStatusBar() {
        StatusBarUtils.setup(this)
    }
    
    companion object {
        @JvmStatic
        fun handleAuthUri(uri: Uri) {
            // The data parameter is Base64-decoded to a string, then URL-decoded and parsed as
            // JSON. The session is saved and LoginEvent posted only when it parses, passes isValid
            // and converts back to a JSON object; platform is only logged.
            val dataParam = uri.getQueryParameter("data")
            val platform = uri.getQueryParameter("platform")
            
            if (!TextUtils.isEmpty(dataParam)) {
                val authData = URLDecoder.decode(String(Base64.decode(dataParam, Base64.DEFAULT)))
                Log.e("", "### auth data received, platform = $platform")
                if (authData != null) {
                    val session = JsonParser().fromJson(AuthData::class.java, authData) as AuthData?
                    if (session != null && session.isValid()) {
                        val sessionJson = session.toJsonObject()
                        if (sessionJson != null) {
                            UserSession.get().saveSession(sessionJson)
                            EventBus.getDefault().post(LoginEvent())
                        }
                    }
                }
            }
        }
    }
}
