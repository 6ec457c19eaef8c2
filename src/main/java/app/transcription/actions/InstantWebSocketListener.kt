/*
 * Handles text frames from the instant-transcription socket. Every text is first passed unchanged
 * to service.onTextCallback. Then, on the main thread, the listener acts only while
 * MinimizedWindow holds a document and the event is "document.update". In that case it builds a
 * presenter for the top activity, posts a DocumentEvent, confirms with a partial flag, clears the
 * document and schedules a MinimizedWindowTask. Binary frames and handled requests are ignored.
 */
package app.transcription.actions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.activity.ActivityTracker
import utils.AppUtils
import app.common.ToastUtils
import app.messaging.BaseSessionCallback
import message.json.JsonIncomeMessage
import event.DocumentEvent
import maintab.MinimizedWindow
import maintab.MinimizedWindowTask
import app.ui.workspace.WorkspaceStore
import com.app.noteai.ui.transcription.instant.InstantTranscriptionService
import com.votars.transcribe.R
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONObject

class InstantWebSocketListener(val service: InstantTranscriptionService) : BaseSessionCallback() {

    override fun handleRequest(method: String, requestData: JsonIncomeMessage?) {

    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        "###  receive instant message: ${text}"
        service.onTextCallback?.invoke(text)

        Handler(Looper.getMainLooper()).post run@{
            // The check runs on the main thread, where MinimizedWindow.document is also cleared.
            // Once it is cleared, later updates return here until a new document is set.
            if (MinimizedWindow.document == null) return@run

            val jsonObject = JSONObject(text)
            val eventName = jsonObject.optString("event")
            if (eventName != "document.update") return@run

            val dataObject = jsonObject.optJSONObject("data")
            var partial = false
            // Worked case: partial_process true with needsUpgrade() true keeps partial = true. If
            // needsUpgrade() is false, a quota toast is shown and partial falls back to false. A
            // missing data object also leaves partial false.
            if (dataObject != null && dataObject.optBoolean("partial_process")) {
                partial = true
                if (!WorkspaceStore.needsUpgrade()) {
                    ToastUtils.showSuccessToast(AppUtils.getAppContext(), R.string.quota_reach_limit)
                    partial = false
                }
            }

            // 查找当前活跃的 Activity 并设置为它的 Presenter
            val activity: Activity? = ActivityTracker.getInstance().getTopActivity()
            if (activity != null && (MinimizedWindow.document != null)) {
                // The presenter is replaced only when an activity is found. Otherwise the
                // previously stored presenter, if any, is the one confirmed below.
                MinimizedWindow.presenter = FileActionPresenter(activity, MinimizedWindow.document!!)
            }
            // 当前页面进行数据刷新
            de.greenrobot.event.EventBus.getDefault().post(DocumentEvent())

            MinimizedWindow.presenter?.confirmThen(null, partial)
            MinimizedWindow.document = null
            MinimizedWindow.windowView?.postDelayed(MinimizedWindowTask(0), 200)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
    }
}
