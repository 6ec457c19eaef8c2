/*
 * Hosts the main tabbed screen. initWidgets registers with EventBus, reports user, workspace,
 * language and plan to analytics, and sets the root folder. It builds a TabNavigator that maps
 * four tab views to their fragments before selecting home. It then starts background loads
 * (bookmarks, workspace refresh, transcription config cached in MMKV, products for owners) and
 * wires the shared MinimizedWindow bar so a minimized transcription can be resumed.
 * MinimizedWindow's view fields are set here and nulled in onDestroy, which also detaches the
 * presenters and the EventBus registration; logout, exit or workspace-change events finish the
 * activity.
 */
package com.app.noteai.ui.tab

import ui.statusbar.StatusBarUtils
import event.LogoutEvent
import app.analytics.AnalyticsProxy
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.bookmark.BookmarkManager
import de.greenrobot.event.EventBus
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.app.noteai.ui.splash.SplashActivity
import com.app.noteai.ui.tab.calender.CalendersFragment
import com.app.noteai.ui.tab.file.FoldersFragment
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.tab.file.domains.FolderInfo
import com.app.noteai.ui.tab.home.HomeFragment
import com.app.noteai.ui.tab.me.MeFragment
import com.app.noteai.ui.tab.me.upgrade.UpgradePresenter
import com.app.noteai.ui.transcription.create.TranscriptionCreatePresenter
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import com.votars.transcribe.R
import app.common.CommonUtils
import event.ExitEvent
import language.LanguageManager
import app.ui.loading.LoadingDialog
import maintab.MinimizedWindow
import maintab.ResumeTranscriptionClickListener
import maintab.TabNavigator
import observer.CallbackObserver
import app.activity.ActivityTracker
import app.document.AudioUploadCallback
import upload.UploadEntry
import user.UserSession
import app.ui.workspace.WorkspaceStore
import com.app.noteai.ui.tab.me.workspace.WorkspaceRepository
import workspaceapi.JsonUtils
import event.WorkspaceChangedEvent
import callback.ResponseCallback
import com.tencent.mmkv.MMKV
import org.json.JSONArray

class MainTabActivity : BaseAppCompatActivity(), TabPresenter.TabView,
    TranscriptionCreatePresenter.TranscriptionCreateView {

    /**
     * Attached in initWidgets and detached in onDestroy; its auxProvider supplies the API used for
     * the config fetch.
     */
    val tabRepository: TabRepository = TabRepository()
    
    val transcriptionCreator: TranscriptionCreatePresenter = TranscriptionCreatePresenter()
    
    var tabNavigator: TabNavigator? = null
    
    /**
     * Loading dialog created on the first onLoadStart and reused afterward.
     */
    var eventListener: LoadingDialog? = null
    
    override fun getContentLayout(): Int = R.layout.activity_main

    /**
     * Rebuilds from SplashActivity, rerunning language setup and landing instead of refreshing the
     * tabs in place.
     */
    override fun onRefresh() {
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    /**
     * Methods named onEventMainThread are invoked by EventBus on the main thread once the activity
     * is registered in initWidgets.
     */
    fun onEventMainThread(event: LogoutEvent) {
        finish()
    }

    fun onEventMainThread(event: ExitEvent) {
        finish()
    }

    fun onEventMainThread(event: WorkspaceChangedEvent) {
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves no state.
    }
    
    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtils.setup(this)
    }
    
    override fun initWidgets() {
        EventBus.getDefault().register(this)
        
        val userId = UserSession.get().currentUser.id
        AnalyticsProxy.getInstance().setUserId(userId)
        
        val currentWorkspace = WorkspaceStore.getCurrentWorkspace()
        // An empty string is sent when no workspace is selected.
        AnalyticsProxy.getInstance().setUserProperty(
            "workspace", 
            if (currentWorkspace == null) 
                "" 
            else 
                currentWorkspace.id.toString()
        )
        AnalyticsProxy.getInstance().setUserProperty(
            "ui_lang", 
            LanguageManager.getInstance().uiLanguage
        )
        // Sends the subscription plan's category only when the workspace has an active
        // subscription, otherwise "free"; the category is null if subscription or plan is absent.
        AnalyticsProxy.getInstance().setUserProperty(
            "plan",
            if (currentWorkspace != null && currentWorkspace.hasActiveSubscription()) currentWorkspace.subscription?.subsPlan?.category else "free"
        )

        val userIdLong = userId.toLong()
        // Root folder has id 1 and belongs to the current user; it is stored in the static
        // FolderInfo.rootDir.
        val rootDir = FolderInfo(id = 1L, userID = userIdLong)
        FolderInfo.rootDir = rootDir

        val navigator = TabNavigator(this)
        tabNavigator = navigator
        
        val addBtn = navigator.activity
            .findViewById<ImageView>(R.id.btn_add)
        // The add button starts as selectedButton; onResume posts navigator.update through this
        // view.
        navigator.selectedButton = addBtn
        addBtn?.setOnClickListener { navigator.onAddClick() }

        // Each tab view gets its selector icon, label and the navigator as click listener, and is
        // mapped to its fragment. The files tab uses navigator.foldersFragment, which
        // onBackPressed later finds through this same map.
        val homeTab = navigator.activity
            .findViewById<View>(R.id.tab_home)
        val homeIcon = homeTab.findViewById<ImageView>(R.id.iv_tab)
        homeIcon?.setImageResource(R.drawable.home_tab_selector)
        homeTab.findViewById<TextView>(R.id.tv_tab_name)?.setText(R.string.home)
        homeTab.setOnClickListener(navigator)
        navigator.fragmentsByTab.put(homeTab, HomeFragment())

        val fileTab = navigator.activity
            .findViewById<View>(R.id.tab_file)
        val fileIcon = fileTab.findViewById<ImageView>(R.id.iv_tab)
        fileIcon?.setImageResource(R.drawable.file_tab_selector)
        fileTab.findViewById<TextView>(R.id.tv_tab_name)?.setText(R.string.files)
        fileTab.setOnClickListener(navigator)
        navigator.fragmentsByTab.put(fileTab, navigator.foldersFragment)

        val calenderTab = navigator.activity
            .findViewById<View>(R.id.tab_calender)
        val calenderIcon = calenderTab.findViewById<ImageView>(R.id.iv_tab)
        calenderIcon?.setImageResource(R.drawable.calender_tab_selector)
        calenderTab.findViewById<TextView>(R.id.tv_tab_name)?.setText(R.string.calendar)
        calenderTab.setOnClickListener(navigator)
        navigator.fragmentsByTab.put(calenderTab, CalendersFragment())

        val meTab = navigator.activity
            .findViewById<View>(R.id.tab_me)
        val meIcon = meTab.findViewById<ImageView>(R.id.iv_tab)
        meIcon?.setImageResource(R.drawable.me_tab_selector)
        meTab.findViewById<TextView>(R.id.tv_tab_name)?.setText(R.string.setting)
        meTab.setOnClickListener(navigator)
        navigator.fragmentsByTab.put(meTab, MeFragment())

        // Home is selected only after all four tabs are mapped, so the navigator can find its
        // fragment.
        navigator.onClick(homeTab)

        val currentWorkspaceForFetch = WorkspaceStore.getCurrentWorkspace()
        if (currentWorkspaceForFetch != null) {
            val workspaceId = currentWorkspaceForFetch.id
            BookmarkManager().loadBookMarks(workspaceId)
            // Workspace id is read again from the store for the refresh call; the response goes to
            // JsonUtils.
            val wsId = WorkspaceStore.getCurrentWorkspace()?.id
            if (wsId != null) {
                val restfulApiService = WorkspaceRepository().restfulApi
                val fetchWorkspaceCall = restfulApiService.fetchWorkspace(wsId)
                fetchWorkspaceCall.enqueue(JsonUtils())
            }
        }

        // Both presenters are attached before their loads and quick record can run. The config
        // result is stored under transcription_config as a JSON string only when it is a
        // JSONArray.
        tabRepository.attach(this, this)
        transcriptionCreator.attach(this, this)
        val api = tabRepository.auxProvider.restfulApi
        val fetchConfigCall = api.fetchConfig()
        fetchConfigCall.enqueue(CallbackObserver(ResponseCallback<Any?> { _, configs -> (configs as? JSONArray)?.let { MMKV.defaultMMKV().encode("transcription_config", it.toString()) } }, CommonUtils.tertiary))

        tabRepository.loadWorkspace(null)

        val currentWorkspaceForProducts = WorkspaceStore.getCurrentWorkspace()
        // Products are preloaded only when the current user owns the workspace.
        if (currentWorkspaceForProducts != null && currentWorkspaceForProducts.isOwner()) {
            val productCache = UpgradePresenter()
            productCache.loadProducts(true)
        }
        
        val window = getWindow()
        val color = android.graphics.Color.WHITE
        window.setNavigationBarColor(color)
        
        val quickRecordIcon = findViewById<ImageView>(R.id.iv_quick_record)
        quickRecordIcon?.setOnClickListener { transcriptionCreator.startQuickRecord() }
        
        val rootView = findViewById<ViewGroup>(R.id.root_view)
        
        // Static references to this activity's views; onDestroy clears them.
        MinimizedWindow.minimizedBar = rootView.findViewById<LinearLayout>(R.id.mini_record_container)
        MinimizedWindow.leftIcon = rootView.findViewById<ImageView>(R.id.iv_mini_recording)
        val rightIcon = rootView.findViewById<ImageView>(R.id.iv_quick_record)
        MinimizedWindow.rightIcon = rightIcon
        
        val minimizedBar = MinimizedWindow.minimizedBar
        if (minimizedBar != null) {
            minimizedBar.setOnClickListener(ResumeTranscriptionClickListener(this))
        }
        
        // A document left in MinimizedWindow means a minimized transcription. The bar is shown,
        // the quick record icon is hidden, and the recording icon blinks by fading from opaque to
        // transparent over one second, restarting indefinitely.
        val minDocument = MinimizedWindow.document
        if (minDocument != null) {
            MinimizedWindow.document = minDocument
            val minBar = MinimizedWindow.minimizedBar
            if (minBar != null) {
                minBar.setVisibility(View.VISIBLE)
            }
            val rIcon = MinimizedWindow.rightIcon
            if (rIcon != null) {
                rIcon.setVisibility(View.GONE)
            }
            val lIcon = MinimizedWindow.leftIcon
            if (lIcon != null) {
                val anim = AlphaAnimation(1.0f, 0.0f)
                anim.setDuration(1000)
                anim.setRepeatCount(Animation.INFINITE)
                anim.setRepeatMode(Animation.RESTART)
                lIcon.startAnimation(anim)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a returned audio Uri with RESULT_OK. The upload presenter is attached to
        // whichever activity is current, and an AudioUploadCallback is cached under the workspace
        // id, using an empty string for a null pending language.
        if (data != null && data.getData() != null && resultCode == RESULT_OK) {
            val audioUri = data.getData()!!
            // Nothing is cached unless UploadEntry has languages, a current activity is tracked
            // and a workspace is selected.
            val selectedLang = UploadEntry.languages
            if (selectedLang != null) {
                val currentActivity = ActivityTracker.getDefault().getCurrentActivity()
                if (currentActivity != null) {
                    val uploadPresenter = UploadEntry.presenter
                    uploadPresenter.attach(currentActivity, UploadEntry)
                    var language = UploadEntry.pendingLanguage
                    val workspace = WorkspaceStore.getCurrentWorkspace()
                    val workspaceId = workspace?.id
                    if (workspaceId != null) {
                        val uploadCallback = AudioUploadCallback(audioUri, uploadPresenter, language.orEmpty(), selectedLang)
                        uploadPresenter.cache.put(workspaceId, uploadCallback)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Default Back runs only when a navigator exists and the selected fragment is not a
        // FoldersFragment that just moved up a level. With no navigator, Back does nothing.
        var exit = false
        val navigator = tabNavigator
        if (navigator != null) {
            val currentTab = navigator.selectedTab
            val fragmentsByTab = navigator.fragmentsByTab
            val fragment = fragmentsByTab.get(currentTab) as Fragment?
            if (!(fragment is FoldersFragment && fragment.navigateUp())) {
                exit = true
            }
        }
        if (exit) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 28 and 29, give the saved state and every bundle nested under the
        // saved-state registry key this class's ClassLoader before restoring.
        if (savedInstanceState != null) {
            val api = Build.VERSION.SDK_INT
            if (api == Build.VERSION_CODES.Q || api == Build.VERSION_CODES.P) {
                savedInstanceState.classLoader = MainTabActivity::class.java.classLoader
                val registryState = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                if (registryState != null) {
                    val keys = registryState.keySet()
                    if (keys != null) {
                        for (key in keys) {
                            val nested = registryState.get(key) as? Bundle ?: continue
                            nested.classLoader = MainTabActivity::class.java.classLoader
                        }
                    }
                }
            }
        }

        // Called only after the class loaders are set, because restoring from the bundle happens
        // inside super.onCreate.
        super.onCreate(savedInstanceState)
    }
    
    override fun onDestroy() {
        // Teardown releases the static MinimizedWindow views and stops the blinking animation so
        // they no longer point at this activity. The session's rename and content presenters are
        // detached, while MinimizedWindow.document is left in place.
        EventBus.getDefault().unregister(this)
        val uploadPresenter = UploadEntry.presenter
        uploadPresenter.detach()
        transcriptionCreator.detach()
        tabRepository.detach()
        MinimizedWindow.minimizedBar = null
        MinimizedWindow.rightIcon = null
        val leftIcon = MinimizedWindow.leftIcon
        if (leftIcon != null) {
            leftIcon.clearAnimation()
        }
        MinimizedWindow.leftIcon = null
        val session = MinimizedWindow.session
        if (session != null) {
            val renamePresenter = session.renamePresenter
            renamePresenter.detach()
            val contentPresenter = session.contentPresenter
            contentPresenter.detach()
        }
        super.onDestroy()
    }
    
    override fun onResume() {
        super.onResume()
        val navigator = tabNavigator
        if (navigator != null) {
            val selectedBtn = navigator.selectedButton
            // Queued on the selected button's message queue, so update runs after the current
            // resume work finishes.
            selectedBtn?.post { navigator.update() }
        }
    }
    
    override fun onLoadStart() {
        if (eventListener == null) {
            eventListener = LoadingDialog(this)
        }
        CommonUtils.showDialog(eventListener)
    }
    
    override fun onLoadEnd() {
        CommonUtils.dismissDialog(eventListener)
    }
    
    companion object {
        const val CODE_PERMISSION = 0
        const val defaultCode = 0
    }

    /**
     * Opens the newly created document in the instant transcription screen in editable mode.
     */
    override fun onTranscriptionCreated(document: Document) {
        val transcriptionIntent = Intent(this, InstantTranscriptionActivity::class.java)
        transcriptionIntent.putExtra("DOCUMENT", document)
        transcriptionIntent.putExtra("ONLY_READ", false)
        startActivity(transcriptionIntent)
    }
}
