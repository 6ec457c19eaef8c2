/*
 * Screen for live transcription of one document. It reads the document from the intent and saves
 * it, and when showDocument reports a document still in progress it starts (unless reopened from
 * the minimized window) and binds InstantTranscriptionService. Paragraph changes arrive as view
 * callbacks and are applied to the adapter through a main-thread handler after short delays, so
 * clearing that handler drops any pending updates. Stopping a recording logs an analytics event
 * and hands off to the detail screen or to FileActionPresenter. On destroy the activity unbinds,
 * clears the service's callbacks, and stops the service unless the recording should keep running
 * behind the minimized window.
 */
package com.app.noteai.ui.transcription.instant

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.TranscriptionDetailActivity
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.votars.transcribe.R
import app.battery.BatteryOptimizationIntent
import app.bookmark.BookmarkPopWindow
import app.common.CommonUtils
import app.common.ScreenUtils
import app.common.ToastUtils
import ui.statusbar.StatusBarUtils
import maintab.MinimizedWindow
import databinding.AudioRecordBinding
import decoration.SpaceItemDecoration
import analytics.AnalyticsTracker
import de.greenrobot.event.EventBus
import event.DocumentEvent
import app.speaker.TranslatePresenter
import app.transcription.actions.CommonActionDialog
import app.transcription.actions.FileActionPresenter
import app.transcription.actions.TranscriptionToggleListener
import app.transcription.actions.TranslateClickListener
import app.transcription.actions.ParagraphViewHolder
import app.ui.countdown.CountdownHelper
import app.ui.folder.DocumentPresenter
import app.ui.loading.LoadingDialog
import app.ui.folder.DocumentPresenter.DocumentView
import app.speaker.TranslatePresenter.TranslateView
import app.speaker.ParagraphAdapter
import keypoint.KeyPointHelper
import keypoint.KeyPointHelper.RecordControlView
import com.app.noteai.ui.transcription.instant.InstantTranscriptionPresenter.InstantTranscriptionView

class InstantTranscriptionActivity: BaseAppCompatActivity(),
    RecordControlView, TranslateView, InstantTranscriptionView, DocumentView {
    val adapter = ParagraphAdapter()
    /**
     * Every delayed adapter update and scroll is posted here, so one
     * removeCallbacksAndMessages(null) in stop, reset or destroy cancels them all.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null only after showDocument has called bindService, which is what onDestroy checks
     * before unbinding.
     */
    private var serviceConnection: TranscriptionServiceConnection? = null
    /**
     * Public so it can be assigned outside this class; every use here goes through ?. or ?.let, so
     * calls made before it is set do nothing.
     */
    @JvmField var service: InstantTranscriptionService? = null
    val keyPointHelper = KeyPointHelper(this)
    /**
     * Attached in initWidgets and detached in onDestroy.
     */
    val screenHelper = TranslatePresenter()
    val lifecycleHelper = InstantTranscriptionPresenter()
    private val transcribeHelper = DocumentPresenter()

    /**
     * Created only in onRecordStop; onDestroy detaches its two inner presenters only if it exists.
     */
    private var transitionHelper: FileActionPresenter? = null
    var paragraphsLoaded = false
    /**
     * Once set by onRecordStop, onDestroy stops the service instead of leaving it running.
     */
    private var recordStopped = false
    /**
     * Replayed into keyPointHelper and then emptied when paragraphs load.
     */
    val pendingKeyPoints = ArrayList<String>()

    @JvmField var document: Document?= null
    var readOnly = false
    var fromMinimize: Boolean = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * onRecordStop's confirm action hides its root view and copies its startMillis into
     * CountdownHelper.totalCount.
     */
    var overlay: CountdownHelper? = null
    private val layoutManager = LinearLayoutManager(this)
    /**
     * Bound lazily on first use, so it must not be touched before the content layout that contains
     * R.id.container has been set.
     */
    val binding by lazy { AudioRecordBinding.bind(findViewById(R.id.container)) }

    override fun getContentLayout(): Int = R.layout.activity_audio_record_layout

    override fun initWidgets() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The extra keys match those written by Launcher.start; FROM_MINIMIZE_WINDOW defaults to
        // false when absent.
        document = intent.getParcelableExtra("DOCUMENT")
        readOnly = intent.getBooleanExtra("ONLY_READ", false)
        fromMinimize = intent.getBooleanExtra("FROM_MINIMIZE_WINDOW", false)

        // Without a document the screen shows an error and closes before any presenter is
        // attached.
        if(document == null) {
            ToastUtils.showErrorToast(this, R.string.failed)
            finish()
            return
        }

        transcribeHelper.attach(this, this)
        transcribeHelper.saveDocument(document!!, "recording")

        window.navigationBarColor = Color.WHITE
        binding.title.root.setOnClickListener { onBackPressed() }
        binding.title.tvTitle.text = document?.title
        // Selected when the document already has a translated language; onTranslated flips it
        // afterwards.
        binding.ivTranslate.isSelected = document?.translatedLang?.isNotEmpty() == true
        binding.ivTranslate.setOnClickListener(TranslateClickListener(this, 0))

        adapter.registerItem(0, R.layout.item_transcription_layout, ParagraphViewHolder::class.java)

        binding.rvTranscription.adapter = adapter
        binding.rvTranscription.layoutManager = layoutManager
        // 12dp of spacing between items, converted to pixels for the current screen.
        val margin = ScreenUtils.dp2px(12f)
        binding.rvTranscription.addItemDecoration(SpaceItemDecoration(margin))

        // Read-only mode hides the record controls, so the start, stop and key-point listeners are
        // never set.
        if (readOnly) {
            binding.bottomActionsContainer.visibility = View.GONE
        } else {
            binding.bottomActionsContainer.visibility = View.VISIBLE
            binding.tvRecordTime.text = "00:00"
            binding.ivStartRecord.setOnClickListener(TranscriptionToggleListener(this))
            binding.ivStopRecord.setOnClickListener { resetRecording() }
            binding.keyPointContainer.setOnClickListener {
                // The key point is stamped with the elapsed time currently shown, for example
                // "00:00" before the clock has updated.
                keyPointHelper.add(binding.tvRecordTime.text.toString())
            }
            BookmarkPopWindow.BookmarkViews.setupLongClick(this, binding.keyPointContainer)
        }
        screenHelper.attach(this, this)
        lifecycleHelper.attach(this, this)
        // 没有忽略电池优化，提示
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            val content = getString(R.string.ensure_background_content)
            val setting1 = getString(R.string.ensure_background_setting_name_1)
            val setting2 = getString(R.string.ensure_background_setting_name_2)
            val spanContent = SpannableString(content)
            // Bolds the first occurrence of each setting name; for example, a name of 8 characters
            // starting at index 10 gives the span 10 to 18, with the end exclusive.
            var start = content.indexOf(setting1)
            var end = start + setting1.length
            spanContent.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            start = content.indexOf(setting2)
            end = start + setting2.length
            spanContent.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val dialog = CommonActionDialog(this,
                getString(R.string.ensure_background_title), spanContent,
                getString(R.string.ensure_background_btn), BatteryOptimizationIntent(this)
            )
            CommonUtils.showDialog(dialog)
        }
    }

    override fun showDocument(document: Document) {
        // A finished document goes straight to the detail screen and a failed one just closes;
        // only an in-progress document reaches the service code below.
        if(document.isSuccess) {
            openTranscriptionDetail()
            finish()
            return
        } else if(document.isFailed) {
            finish()
            return
        }
        serviceConnection = TranscriptionServiceConnection(this)
        val intent = Intent(this, InstantTranscriptionService::class.java)
        // When reopened from the minimized window the service is not started again; only a bind is
        // done.
        if(!fromMinimize) {
            intent.putExtra("DOCUMENT", this.document)
            intent.putExtra("ONLY_READ", readOnly)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
        // Flags 0 omit BIND_AUTO_CREATE, so this bind attaches only to a service that is already
        // running and never creates one.
        bindService(intent, serviceConnection!!, 0)
    }

    /**
     * In this view the loading signal ends the screen: the service is stopped and the activity
     * finishes.
     */
    override fun showLoading() {
        val intent = Intent(this, InstantTranscriptionService::class.java)
        stopService(intent)
        finish()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtils.apply(this)
    }

    override fun onBackPressed() {
        // An owner leaving a live recording gets the minimized window, with its start icon fading
        // from opaque to transparent every second, repeating indefinitely.
        if(!readOnly && document != null && document?.isOwner == true) {
            // 隐藏录制布局，显示悬浮窗
            MinimizedWindow.document = document!!
            MinimizedWindow.windowView?.visibility = View.VISIBLE
            MinimizedWindow.endIcon?.visibility = View.GONE
            MinimizedWindow.startIcon?.let {
                val animation: Animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 1000L
                animation.repeatCount = Animation.INFINITE
                animation.repeatMode = Animation.RESTART
                it.startAnimation(animation)
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        hideLoadingDialog()
        // Posted on every destroy, including the early finish when the document is missing.
        EventBus.getDefault().post(DocumentEvent())
        screenHelper.detach()
        // Drops pending adapter updates and scrolls so none of them run against this destroyed
        // activity.
        mainHandler.removeCallbacksAndMessages(null)
        serviceConnection?.let {
            unbindService(it)
        }

        // For example, an owner pressing back mid-recording gives readOnly false, recordStopped
        // false and isOwner true, so the service keeps running; any of the three conditions stops
        // it.
        val independentRecord = readOnly || recordStopped || document?.isOwner != true
        if(independentRecord) {
            val intent = Intent(this, InstantTranscriptionService::class.java)
            stopService(intent)
        }
        // Clears the service's references and callbacks to this activity so later ticks and text
        // updates are not delivered to it.
        service?.let {
            it.service = null
            it.onTimeCallback = null
            it.onTextCallback = null
        }
        transcribeHelper.detach()
        transitionHelper?.let {
            it.contentPresenter.detach()
            it.renamePresenter.detach()
        }
        super.onDestroy()
    }

    private fun openTranscriptionDetail() {
        val document = document ?: return
        val intent = Intent(this, TranscriptionDetailActivity::class.java)
        intent.putExtra("KEY_DOCUMENT", document)
        intent.putExtra("SOURCE", "direct")
        startActivity(intent)
        finish()
    }

    override fun onRecordStop(confirm: Boolean, autoEnd: Boolean) {
        // 停止录音
        binding.audioVisualizerView.stop()
        // Marks the recording as ended so onDestroy stops the service.
        recordStopped = true
        mainHandler.removeCallbacksAndMessages(null)
        binding.ivStartRecord.isSelected = false

        service?.let {
            // resumeService resumes only a running service, so this also prevents a later
            // reconnect from restarting the clock.
            it.running = false
            it.mainHandler.removeCallbacksAndMessages(null)
        }

        val event = Bundle().apply {
            putString("record_method", "mic")
            // With no document this logs the string "null" as the id; only the first language is
            // sent.
            putString("doc_id", document?.id.toString())
            if (!document?.langs.isNullOrEmpty()) {
                putString("lang", document?.langs?.get(0))
            }
            putString("end_by", if (autoEnd) "auto" else "user")
        }
        AnalyticsTracker.getInstance().logEvent(event, "transcribe_end")

        // Read-only viewers skip the confirm flow and go straight to the detail screen.
        if (readOnly) {
            openTranscriptionDetail()
            return
        }

        if(document == null)  return

        transitionHelper = FileActionPresenter(this, document!!)
        // The confirm flag is passed through to confirmThen; the lambda hides the countdown
        // overlay and restores its starting total.
        transitionHelper?.confirmThen({
            overlay?.let {
                it.rootView?.visibility = View.GONE
                CountdownHelper.totalCount = it.startMillis
            }

        }, confirm)
    }

    override fun onTranslated(translatedLang: String) {
        // Flips the icon on each call, whatever language is passed in.
        binding.ivTranslate.isSelected = !binding.ivTranslate.isSelected
    }

    override fun onParagraphUpdated(paragraph: Paragraph) {
        mainHandler.postDelayed({ adapter.update(paragraph) }, 100)
    }

    override fun onParagraphPending(paragraph: Paragraph) {
        // The item is added after 100ms and the scroll runs at 200ms, so the scroll targets the
        // newly added last index.
        mainHandler.postDelayed({
            adapter.add(paragraph)
        }, 100)
        mainHandler.postDelayed({
            binding.rvTranscription.smoothScrollToPosition(adapter.itemCount - 1)
        }, 200)
    }

    override fun onParagraphRemoved(paragraph: Paragraph) {
        mainHandler.postDelayed({ adapter.remove(paragraph) }, 100)
    }

    /**
     * Replaces the list contents completely instead of merging them into what is already shown.
     */
    override fun onParagraphsLoaded(paragraphs: MutableList<Paragraph>) {
        paragraphsLoaded = true
        adapter.clear()
        adapter.addAll(paragraphs)
        // 将暂存的重点重新生成重点view
        if(pendingKeyPoints.isNotEmpty()) {
            for (point in pendingKeyPoints) {
                keyPointHelper.addText(point)
            }
            pendingKeyPoints.clear()
        }
        // Posted after the adapter change, and skipped when the list is empty because position -1
        // would be invalid.
        mainHandler.post{ if (adapter.itemCount > 0) binding.rvTranscription.smoothScrollToPosition(adapter.itemCount - 1) }
    }

    override fun showLoadingDialog() {
        // Created once and reused for later show and hide calls.
        if(loadingDialog == null)loadingDialog = LoadingDialog(this)
        CommonUtils.showDialog(loadingDialog)
    }

    override fun hideLoadingDialog() {
        CommonUtils.dismissDialog(loadingDialog)
    }

    /**
     * Unlike onRecordStop, this does not set recordStopped; it shows the loading dialog and asks
     * the service to stop recording.
     */
    fun resetRecording() {
        showLoadingDialog()
        binding.audioVisualizerView.stop()
        mainHandler.removeCallbacksAndMessages(null)
        binding.ivStartRecord.isSelected = false
        service?.stopRecording()
    }

    fun trackTranslateToggle(targetLang: String?) {
        val event = Bundle().apply {
            putString("doc_id", document?.id.toString())
            if (!document?.langs.isNullOrEmpty()) {
                putString("lang", document?.langs?.get(0))
            }
            if(!targetLang.isNullOrEmpty()) {
                putString("translate_lang", targetLang)
            }
        }
        // For example, "en" logs rt_translate_on with translate_lang, while null or "" logs
        // rt_translate_off with no translate_lang.
        val eventName = when {
            !targetLang.isNullOrEmpty() -> "rt_translate_on"
            else -> "rt_translate_off"
        }
        AnalyticsTracker.getInstance().logEvent(event, eventName)
    }

    /** The history of the document: the parser learns which paragraphs the list holds. */
    override fun setItems(list: MutableList<Paragraph>) {
        // keyPointHelper receives the list before onParagraphsLoaded replays the pending key
        // points into it.
        keyPointHelper.setLoaded(list)
        onParagraphsLoaded(list)
    }

    override fun onLoadStart() = showLoadingDialog()

    override fun onLoadEnd() = hideLoadingDialog()

    /**
     * The service is (re)connected: its pending stop is dropped and, while recording runs, its
     * clock goes on.
     */
    fun resumeService() {
        val service = service ?: return
        service.mainHandler.removeCallbacksAndMessages(null)
        if (service.running) service.resumeTranscription()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    class Launcher {
        companion object {
            /**
             * A null context is ignored; FROM_MINIMIZE_WINDOW is never set here, so the screen
             * starts and binds the service itself.
             */
            fun start(context: Context?, document: Document, readOnly: Boolean) {
                context ?: return
                val intent = Intent(context, InstantTranscriptionActivity::class.java)
                intent.putExtra("DOCUMENT", document)
                intent.putExtra("ONLY_READ", readOnly)
                context.startActivity(intent)
            }
        }
    }
}
