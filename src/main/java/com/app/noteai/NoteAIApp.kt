/*
 * Application startup that wires shared singletons for storage, image loading, networking,
 * animation playback, remote config, payments and attribution, but only in the main process. Other
 * processes skip all of it; on Android 9 and later they only give WebView a per-process data
 * directory suffix. Network settings are pushed into BaseApi's companion before any API wrapper
 * can read them. Remote config fetching starts on a separate thread so startup continues without
 * it.
 */
package com.app.noteai

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import app.activity.ActivityCallbacks
import app.activity.ActivityTracker
import app.analytics2.AdjustLifecycleCallbacks
import app.analytics2.RemoteConfigListener
import app.debug.config.PreferenceStore
import app.firebase.FirebaseHelper
import app.image.ImageLoader
import app.payment.BaseUrlStorage
import app.payment.PurchaseRouter
import app.payment.gateway.DefaultRedirectGateway
import app.device.PrefsHelper
import app.preview.ImageLoaderHolder
import app.process.ProcessUtils
import app.remoteconfig.FetchRunnable
import app.remoteconfig.RemoteConfig
import app.solleza.ConfigProvider
import app.solleza.ConfigSource
import app.solleza.HostConfig
import app.solleza.ResponseParser
import app.solleza.ResultListener
import app.network.SecureClientFactory
import app.storage2.MmkvPreferencesFactory
import app.svga2.SvgaPlayerSdk
import app.common.LocaleUtils as TranslatorHolder
import app.ui.loading.LoadingDialog
import billing2.BillingConnector
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.android.m.retrofit.BaseApi
import com.android.web.jsbridge.bridge.BridgeRegistry
import com.app.noteai.ui.tab.MainTabActivity
import com.app.noteai.ui.tab.me.upgrade.PurchaseFlow
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import com.votars.transcribe.R
import langselector.LangCodeMapper
import net.HeaderInterceptor
import net.ResultDispatcher
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory

open class NoteAIApp : Application() {

    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun onCreate() {
        super.onCreate()
        // Firebase is set up in every process, before the process check.
        FirebaseHelper.init(this)
        // Only the process whose name equals the package name counts as the main process; every
        // other process takes the else branch.
        if (ProcessUtils.getProcessName(this) == packageName) {
            TranslatorHolder.translator = LangCodeMapper()
            ActivityTracker.activityClass = MainTabActivity::class.java
            registerActivityLifecycleCallbacks(ActivityCallbacks())

            //init  MMKV
            MMKV.initialize(this) { libName ->
                ReLinker.loadLibrary(this, libName)
            }
            PrefsHelper.factory = MmkvPreferencesFactory()

            // the holder only takes the shared image loader if none is set yet
            val imageLoaderHolder = ImageLoaderHolder.SingletonHolder.instance
            // Uses the same double-checked pattern as the client factory in BaseApi, creating a
            // single shared ImageLoader.
            if (ImageLoader.instance == null) {
                synchronized(ImageLoader::class.java) {
                    if (ImageLoader.instance == null) {
                        ImageLoader.instance = ImageLoader()
                    }
                }
            }
            val imageLoader = ImageLoader.instance
            if (imageLoaderHolder.imageLoader == null) {
                imageLoaderHolder.imageLoader = imageLoader
            }

            val configProvider = ConfigProvider(ConfigSource())
            val headerInterceptor = HeaderInterceptor.instance
            headerInterceptor.configProvider = configProvider
            val settings = HeaderInterceptor.Settings()
            settings.prefix = "NOTEWAVE "
            headerInterceptor.settings = settings

            // This must run before any BaseApi subclass is constructed, because the no-argument
            // constructor copies the global URL at that moment.
            BaseApi.setGlobalBaseUrl(HostConfig.baseUrl())
            BaseApi.setResponseConvertFactory(GsonConverterFactory.create(Gson()))
            // Replaces the SecureClientFactory that BaseApi would otherwise create lazily; the
            // client itself is still built on the first restfulApi access.
            BaseApi.setOkHttpClientFactory(SecureClientFactory())

            val resultDispatcher = ResultDispatcher.instance
            resultDispatcher.resultParser = ResponseParser()
            resultDispatcher.resultListeners.add(ResultListener())

            // keeps the current factory and attaches the application context
            val playerFactory = SvgaPlayerSdk.factory
            SvgaPlayerSdk.initialized = true
            SvgaPlayerSdk.application = this
            SvgaPlayerSdk.factory = playerFactory

            LoadingDialog.delegate = LoadingDialog.DefaultLoadingDialogListener()
            RemoteConfig.getInstance().defaultsResId = R.xml.remote_config_defaults
            RemoteConfig.getInstance().listeners.add(RemoteConfigListener())
            // DEFAULT_VALUE is 0, so this sets enabled to false.
            RemoteConfig.getInstance().enabled = DEFAULT_VALUE > 0
            // The fetch runs on a plain background thread so onCreate does not wait for it.
            Thread(FetchRunnable(RemoteConfig.getInstance(), this)).start()

            // The same host URL goes to BaseApi, the purchase router and the stored key, so all
            // three agree.
            val apiBaseUrl = HostConfig.baseUrl()
            val purchaseRouter = PurchaseRouter.INSTANCE
            purchaseRouter.currentGateway = apiBaseUrl
            if (BaseUrlStorage.instance == null) {
                synchronized(BaseUrlStorage::class.java) {
                    if (BaseUrlStorage.instance == null) {
                        BaseUrlStorage.instance = BaseUrlStorage()
                    }
                }
            }
            // Stores the URL under "api_base_url_key" in the lazily created shared storage.
            BaseUrlStorage.instance!!.putString2("api_base_url_key", apiBaseUrl)
            val purchaseFlow = PurchaseFlow()
            if (!TextUtils.isEmpty("gp_subs")) {
                // Registers PurchaseFlow under the "gp_subs" key in the router's gateway map.
                purchaseRouter.gateways.put("gp_subs", purchaseFlow)
            }
            purchaseRouter.rechargeCallback = BillingConnector()
            purchaseRouter.fallback = DefaultRedirectGateway()

            // The JS bridge registry is only marked initialised when the WEB_VIEW_DEBUG preference
            // is true.
            if (PreferenceStore.helper.getBoolean2("WEB_VIEW_DEBUG")) {
                BridgeRegistry.initialized = true
            }
            // Attribution runs against the production environment with its log output suppressed.
            // Its lifecycle callbacks are registered only after Adjust.onCreate.
            val config = AdjustConfig(
                this,
                resources.getString(R.string.adjust_app_token),
                AdjustConfig.ENVIRONMENT_PRODUCTION
            )
            config.setLogLevel(LogLevel.SUPRESS)
            Adjust.onCreate(config)
            registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        } else {
            // From Android 9, one WebView data directory cannot be shared between processes, so
            // each non-main process uses its own process name as the suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(
                    ProcessUtils.getProcessName(
                        this
                    )
                )
            }
        }

    }

}
