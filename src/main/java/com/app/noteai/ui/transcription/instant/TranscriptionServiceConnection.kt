/*
 * Links an InstantTranscriptionActivity to the InstantTranscriptionService it binds to. On
 * connection it sends the service's text and time callbacks to the activity's key-point helper,
 * clock text and countdown overlay, and stores a refresh routine as the service's stop callback.
 * When the screen returns from minimize the refresh runs at once; otherwise, if a workspace is
 * current, it builds the document websocket URL from stored or default scheme and host, sets up
 * the listener chain and an authorized session, and connects. The refresh restores the record
 * button, clock and wave view, may add an upgrade countdown, then resumes the service and reloads
 * history.
 */
package com.app.noteai.ui.transcription.instant

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.debug.config.PreferenceStore
import app.filelist.ItemClickListener
import app.common.CommonUtils
import app.common.ScreenUtils
import app.messaging.BaseSessionCallback
import app.messaging.SessionManager
import app.messaging.WebSocketConnector
import app.rewards.NoteAppUtils
import app.solleza.HostConfig
import app.transcription.actions.InstantConnectionListener
import app.transcription.actions.InstantWebSocketListener
import app.transcription.actions.RecorderCallback
import app.transcription.actions.ToolbarClickListener
import app.transcription.paragraph.ViewClickListener
import app.ui.countdown.CountdownHelper
import app.ui.workspace.WorkspaceStore
import user.UserSession
import app.util.DateFormats
import com.votars.transcribe.R

class TranscriptionServiceConnection(private val activity: InstantTranscriptionActivity) :
    ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, b: IBinder?) {
        // A null binder leaves activity.service untouched and skips the FORCE_CLOSE check below.
        if (b == null) {
            return
        }
        // A binder of any other type gives a null service, which clears activity.service and skips
        // all wiring.
        val binder = b as? InstantTranscriptionService.LocalBinder
        val service = binder?.service
        activity.service = service
        if (service != null) {
            val isResumeWhenMinimized = activity.fromMinimize
            activity.service?.onTextCallback = {
                if (activity.paragraphsLoaded) {
                    activity.keyPointHelper.addText(it)
                } else {
                    activity.pendingKeyPoints.add(it)
                }
            }

            activity.service?.onTimeCallback = {
                activity.binding.timeText.text = CommonUtils.formatDuration(it)
                activity.overlay?.updateCountdown(it)
            }

            val refreshInfo: () -> Unit = {
                if (!activity.readOnly) {
                    activity.binding.recordBtn.isSelected =
                        activity.service != null && activity.service?.running == true
                    val elapsed = activity.service?.elapsedTime ?: 0L
                    activity.binding.timeText.text =
                        CommonUtils.formatDuration(elapsed)
                    activity.overlay?.updateCountdown(elapsed)
                }
                if (activity.binding.recordBtn.isSelected) {
                    activity.binding.waveView.setFFTProvider(
                        RecorderCallback(activity)
                    )
                    activity.binding.waveView.start()
                }

                // Free users get an upgrade countdown on documents they own
                if (WorkspaceStore.needsUpgrade()) {
                    val doc = activity.document
                    // Only one overlay is built per activity; once overlay is set, later refreshes
                    // only update it.
                    if (doc != null && doc.isOwner && activity.overlay == null) {
                        activity.overlay = CountdownHelper().apply {
                            clickListener =
                                ToolbarClickListener(activity, 2)
                        }

                        val rootView = activity.binding.rootContainer
                        val target = doc
                        val readOnly = activity.readOnly
                        activity.overlay?.let {
                            if (readOnly) {
                                // In read-only mode the countdown is shortened by the document's
                                // age, and durationMillis is treated as seconds: with 600 and a
                                // document 200 seconds old, 200000 ms is within 600000, so it
                                // becomes 400.
                                val past = DateFormats.dateToMilis(target.createdAt)
                                if ((System.currentTimeMillis() - past) <= it.durationMillis * 1000L) {
                                    it.durationMillis -= (System.currentTimeMillis() - past) / 1000
                                } else {
                                    // A document older than the full countdown gets no views, but
                                    // the overlay object stays set and is still updated below.
                                    return@let
                                }
                            }
                            // Views are inflated when the stored totalCount differs from this
                            // document's id, and always in read-only mode; startMillis takes the
                            // document id.
                            if (CountdownHelper.totalCount != target.id || readOnly) {
                                it.startMillis = target.id
                                // attachToRoot true adds the layout to rootContainer, so the
                                // findViewById calls below locate its views there.
                                LayoutInflater.from(activity).inflate(
                                    R.layout.free_user_countdown_upgrade_dialog,
                                    rootView,
                                    true
                                )
                                it.container =
                                    rootView.findViewById(R.id.count_down_upgrade_container)
                                // Read-only screens inset the countdown 12dp at the sides and 34dp
                                // from the bottom.
                                if (readOnly) {
                                    val paramsDashboard =
                                        it.container!!.layoutParams as FrameLayout.LayoutParams
                                    paramsDashboard.setMargins(
                                        ScreenUtils.dp2px(12f),
                                        0,
                                        ScreenUtils.dp2px(12f),
                                        ScreenUtils.dp2px(34f)
                                    )
                                    it.container!!.layoutParams = paramsDashboard
                                }
                                it.countdownView = rootView.findViewById(R.id.countdown_tv)

                                rootView.findViewById<View>(R.id.btn_close)
                                    .setOnClickListener(ItemClickListener(3, rootView, target))

                                it.rootView = rootView.findViewById(R.id.count_down_upgrade_container)
                                rootView.findViewById<View>(R.id.upgrade_btn)
                                    .setOnClickListener(ViewClickListener(it, 5))
                            }
                        }
                        activity.overlay?.updateCountdown(activity.service?.elapsedTime ?: 0L)
                    }
                }
                activity.resumeService()
                activity.paragraphsLoaded = false
                activity.lifecycleHelper.loadHistory(
                    1,
                    activity.document!!.id
                )
            }
            // The same routine serves both the minimize path and the service's stop callback.
            activity.service?.onStopCallback = refreshInfo
            // Coming back from minimize builds no new session; only the screen state is restored.
            if (isResumeWhenMinimized) {
                refreshInfo.invoke()
            } else {
                // With no current workspace nothing is connected.
                WorkspaceStore.currentWorkspace?.let {
                    // A null or empty stored value falls back to the default, and the same holds
                    // for the host below.
                    var scheme = PreferenceStore.prefs.getString2("WEB_SOCKET_SCHEME", "") ?: ""
                    if (TextUtils.isEmpty(scheme)) {
                        scheme = HostConfig.DEFAULT_WS_SCHEME
                    }
                    var host = PreferenceStore.prefs.getString2("WEB_SOCKET", "") ?: ""
                    if (TextUtils.isEmpty(host)) {
                        host = HostConfig.DEFAULT_WS_HOST
                    }
                    // Document 42 in workspace 7 gives scheme and host followed by
                    // /v1/documents/42/websocket/?workspace_id=7&ws_token= and the token; a null
                    // id or token is written as null.
                    val url = StringBuilder()
                        .append(scheme + host)
                        .append("/v1/documents/")
                        .append(service.document?.id)
                        .append("/websocket/?workspace_id=")
                        .append(it.getId())
                        .append("&ws_token=")
                        .append(service.document?.wsToken).toString()
                    val socketListener = InstantConnectionListener(service)
                    // The service keeps this listener, so onDestroy can detach its listener.
                    service.socketClient = InstantWebSocketListener(service)
                    service.socketClient?.listener = socketListener
                    val headers = mapOf("Authorization" to "VOTARS ${UserSession.instance.getUser().token}")
                    val callback: BaseSessionCallback =
                        service.socketClient ?: WebSocketConnector.NoOpMessageDispatcher()
                    val session = SessionManager(url)
                    // The authorization header replaces whatever the session map held.
                    session.sessions.let { map ->
                        map.clear()
                        map.putAll(headers)
                    }
                    session.listener = callback
                    session.callback = NoteAppUtils(0)
                    service.webSocketConnection = WebSocketConnector(session)
                    // The connector is stored on the service so connectWebSocket can reopen the
                    // same session.
                    service.webSocketConnection?.connect()
                }
            }
        }
        // Checked on every connection, even when the binder gave no service.
        if (activity.intent.getBooleanExtra("FORCE_CLOSE", false)) {
            activity.resetRecording()
        }
    }

    /**
     * Left empty, so activity.service keeps its reference after an unexpected disconnect.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
