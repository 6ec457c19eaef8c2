/*
 * A foreground service that keeps one instant-transcription session alive while its screen comes
 * and goes: it holds the recording clock, the recorder, the websocket connector and its listener,
 * and hands itself to bound clients through a local binder. onStartCommand reads the document and
 * the read-only flag from the intent and posts an ongoing notification on the channel made in
 * onCreate. All timing runs on the main-thread handler: resumeTranscription restarts the
 * one-second ticker, scheduleStop replaces anything pending with a stop one second later, and
 * stopRecording clears the handler and tells the server recording stopped. A StopRecordingEvent
 * from the event bus stops recording and the service, and onDestroy interrupts the record thread
 * and closes the socket.
 */
package com.app.noteai.ui.transcription.instant

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import app.audio.ChatAudioRecorder
import app.messaging.SessionManager
import app.messaging.WebSocketConnector
import app.model.StopRecordingEvent
import app.transcription.actions.InstantWebSocketListener
import com.app.noteai.ui.splash.SplashActivity
import com.app.noteai.ui.tab.file.domains.Document
import com.votars.transcribe.R
import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor

class InstantTranscriptionService : Service(), ChatAudioRecorder.RecordListener {
    var document: Document? = null
        set(value) {
            field = value
        }

    var readOnly = false
        set(value) {
            field = value
        }

    /**
     * Returned from onBind to every client, which casts it to LocalBinder to reach this instance
     * directly.
     */
    internal val binder = LocalBinder(this)
    val transcriptBuffer = ArrayList<Byte>()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    var audioRecorder: ChatAudioRecorder? = null
    var webSocketConnection: WebSocketConnector? = null
    var socketClient: InstantWebSocketListener? = null
    /**
     * Starts true, and only stopRecording sets it false, so a freshly created service counts as
     * running.
     */
    @JvmField var running = true
    var onStopCallback: (() -> Unit)? = null
    var onTextCallback: ((String) -> Unit)? = null

    /**
     * Counts whole seconds, raised only by the ticker: after three ticks it is 3 and
     * onTimeCallback receives 3.
     */
    var elapsedTime: Long = 0L
        private set
        get() {
            return field
        }

    var onTimeCallback: ((Long) -> Unit)? = null

    /** The screen showing this recording, while one is open. */
    var service: InstantTranscriptionActivity? = null

    /** Audio is streamed only while recording runs on a document this user records. */
    val isTranscriptionInProgress: Boolean
        get() = running && !readOnly

    /** The websocket session the recorder sends its audio on. */
    val transcriptionSocket: SessionManager?
        get() = webSocketConnection?.config as SessionManager?

    /** Adds a second to the recording time every second, on the main handler. */
    private val ticker = object : Runnable {
        override fun run() {
            elapsedTime++
            onTimeCallback?.invoke(elapsedTime)
            // Reposts itself, so the clock runs until something calls
            // removeCallbacksAndMessages(null) on the handler.
            mainHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Recording goes on: the clock runs again. Clears the main handler first, so a pending stop
     * and an earlier clock are dropped.
     */
    fun resumeTranscription() {
        // Without this, a second resume would queue a second ticker and the clock would advance
        // two seconds per real second.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed(ticker, 1000)
    }

    /** Opens the session's websocket again, with the same address, headers and listener. */
    fun connectWebSocket() {
        webSocketConnection?.connect()
    }

    fun stopRecording() {
        running = false
        // Also removes the ticker, so elapsedTime stays frozen at its last value.
        mainHandler.removeCallbacksAndMessages(null)
        // Tell the server that audio recording has stopped
        (webSocketConnection?.config as SessionManager?)?.transport?.send(
            """{ "type": "audio_record", "event": "stop" }"""
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Registers onEventMainThread; the matching unregister is in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this)
        // Notification channels exist only from API 26; this id must match the one passed to the
        // builder in onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "transcription_foreground_service_notify_id",
                "transcription foreground notify", NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "transcription foreground notify"
            (getSystemService(NotificationManager::class.java))?.let {
                it.createNotificationChannel(channel)
            }

        }
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        de.greenrobot.event.EventBus.getDefault().unregister(this)
        // The thread is interrupted and its reference cleared only if it is not already
        // interrupted.
        audioRecorder?.let { audioRecord ->
            audioRecord.recordThread?.run {
                if (!this.isInterrupted) {
                    interrupt()
                    audioRecord.recordThread = null
                }
            }
        }
        // The listeners are detached and the connector's executor shut down before the transport
        // is closed with the normal-closure code 1000.
        socketClient?.listener = null
        (webSocketConnection?.config as SessionManager?)?.let {
            it.connector?.let {
                it.dispatcher.executorService.shutdown()
            }
            it.transport?.close(1000, "bye")
            it.listener = null
        }
        // Passing true also removes the ongoing notification.
        stopForeground(true)
        super.onDestroy()
        Log.d("", "### service ondestroy")
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or missing extras give a null document and readOnly false, since the
        // comparison with true turns null into false.
        document = intent?.getParcelableExtra<Document>("DOCUMENT")
        readOnly = intent?.getBooleanExtra("ONLY_READ", false) == true
        val notificationIntent = Intent(this, SplashActivity::class.java)
        notificationIntent.putExtra("TRANSCRIPTION_SERVICE", true)
        // Request code 0 with FLAG_UPDATE_CURRENT makes each start refresh the same pending intent
        // rather than add another.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        startForeground(
            10010,
            NotificationCompat.Builder(this, "transcription_foreground_service_notify_id")
                .setContentText(document?.title ?: "")
                .setOngoing(true)
                .setContentTitle(getString(R.string.recording))
                .setSmallIcon(R.drawable.notify_icon)
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()
        )

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Drops the ticker and any earlier stop, then stops a second later: called at 10 seconds, the
     * clock stays at 10 and stopRecording runs one second on.
     */
    fun scheduleStop() {
        mainHandler.run {
            removeCallbacksAndMessages(null)
            postDelayed({
                stopRecording()
            }, 1000)
        }
    }

    class LocalBinder(val service: InstantTranscriptionService) : Binder()

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Runs on the main thread for each posted StopRecordingEvent; after stopSelf the service is
     * destroyed once no client remains bound.
     */
    fun onEventMainThread(event: StopRecordingEvent) {
        stopRecording()
        stopSelf()
    }
}
