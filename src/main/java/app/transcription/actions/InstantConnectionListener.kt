/*
 * Handles connection events for an InstantTranscriptionService that it receives in its
 * constructor. On failure it clears the service's main-thread queue and retries connectWebSocket
 * after 3000 ms. On disconnect it checks the service. If the service is not read-only and holds no
 * recorder, it builds an AudioRecorderSession, stores it in service.audioRecorder, chooses an
 * output directory and starts a recording thread. After that check, on every disconnect, it
 * schedules a stop and invokes onStopCallback. If starting fails, the shared service.audioRecorder
 * field is reset so a later disconnect can try again.
 */
package app.transcription.actions

import android.os.Environment
import app.audio.AudioRecorderSession
import app.audio.RecordingTeeStream
import utils.AppUtils
import app.messaging.BaseSessionCallback
import com.app.noteai.ui.transcription.instant.InstantTranscriptionService
import java.io.File

class InstantConnectionListener(val service: InstantTranscriptionService) : BaseSessionCallback.Listener {


    override fun onReceive(url: String) {

    }

    override fun onFailure(url: String) {
        AppUtils.log("", "### onDisconnect")
        // Passing null removes every pending callback and message on mainHandler, so repeated
        // failures leave only the newest delayed reconnect queued.
        service.mainHandler.removeCallbacksAndMessages(null)
        service.mainHandler.postDelayed({ service.connectWebSocket() }, 3000)
    }

    override fun onDisconnect(url: String) {
        // The null check stops a repeated disconnect from creating a second recorder while one is
        // still stored on the service.
        if (!service.readOnly && service.audioRecorder == null) {

            val config = AudioRecorderSession.SessionConfig(AppUtils.getAppContext()).apply {
                sampleRateCode = 9
                enabled = false
                listener = service
            }
            val context = config.context
            val recorder = AudioRecorderSession(context, config)
            val options = recorder.options
            service.audioRecorder = recorder

            // 录音目录：外部存储可用且有写权限时使用音乐目录，否则使用缓存目录
            if (recorder.outputDir == null) {
                val mounted = Environment.getExternalStorageState() == "mounted"
                var absolutePath = context.cacheDir.absolutePath
                // A result of 0 is PERMISSION_GRANTED. If the storage is not mounted, the
                // permission is missing, or getExternalFilesDir returns null, the cache directory
                // chosen above is kept.
                if (mounted && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                    if (externalFilesDir != null) {
                        absolutePath = externalFilesDir.absolutePath
                    }
                }
                // The subdirectory is appended to the chosen base, giving
                // "<base>/AudioRecordFile". mkdirs below also creates any missing parents.
                val directory = File(absolutePath + File.separator + "AudioRecordFile")
                recorder.outputDir = directory
                if (!directory.exists()) {
                    directory.mkdirs()
                }
            }

            try {
                // Any thread the recorder already holds is interrupted and detached before a new
                // one is assigned, so two record tasks never share one recorder.
                val previousThread = recorder.recordThread
                if (previousThread != null) {
                    previousThread.interrupt()
                    recorder.recordThread = null
                }
                // The tee stream gets a file output stream only when options.saveToFile is set;
                // otherwise it is built with null.
                val task = if (options.saveToFile) {
                    RecordingTeeStream(recorder, recorder.openOutputStream(), options)
                } else {
                    RecordingTeeStream(recorder, null, options)
                }
                recorder.recordTask = task
                val thread = Thread(recorder.recordTask)
                recorder.recordThread = thread
                thread.start()
            } catch (e: Exception) {
                e.printStackTrace()
                // This is an identity check, so the field is cleared only if it still points to
                // this failed recorder and not to one stored since.
                if (service.audioRecorder === recorder) {
                    service.audioRecorder = null
                }
            }

        }
        // This runs whether or not a recorder was created above.
        service.scheduleStop()

        service.onStopCallback?.invoke()
    }


}
