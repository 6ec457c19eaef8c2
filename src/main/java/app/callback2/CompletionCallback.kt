/*
 * Delivers a finished request's result to the object in target, with typeFlag choosing how the
 * target and the payload are cast and which view calls follow. onComplete is the only entry point.
 * Each branch casts target to one presenter or model and casts the payload to the type that flag
 * expects. It then passes the data to that presenter's view or signals failure there. A target or
 * payload of another type makes the cast throw ClassCastException.
 */
package app.callback2

import app.common.ToastUtils
import callback.ResponseCallback
import app.net.error.RequestError
import app.speaker.ParagraphPresenter
import app.speaker.ParagraphPresenter.ParagraphView
import json.JsonUtils
import com.android.payment.domain.PrepareOrder
import com.android.payment.ui.prepared.PreparedOrderListPresenter
import com.android.payment.ui.prepared.PreparedOrderListPresenter.OrderListView
import com.android.payment.ui.records.RechargeRecordsPresenter
import com.android.payment.ui.records.RechargeRecordsPresenter.RecordsView
import com.app.noteai.ui.transcription.ainote.AINotesPresenter
import com.app.noteai.ui.transcription.ainote.domains.Template
import com.app.noteai.ui.transcription.detail.assist.ChatAssistPresenter
import com.app.noteai.ui.transcription.detail.assist.ChatAssistPresenter.ChatView
import com.app.noteai.ui.transcription.detail.assist.domains.Chat
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import org.json.JSONObject

//按 typeFlag 分派的请求完成回调，未知的 typeFlag 按会话列表处理
class CompletionCallback(
    val target:Any?,
    val typeFlag:Int
):ResponseCallback<Any?> {
    /**
     * Branches differ in what counts as success: the prepared-order branch tests only that the
     * payload is non-null, while the others also require error to be null.
     */
    override fun onComplete(error: RequestError?, any: Any?) {
        when (typeFlag) {
            TYPE_FLAG_USER_STATUS_CHANGED -> {
                // From here on target is smart-cast to the presenter type, and every branch starts
                // with a cast like this one.
                target as PreparedOrderListPresenter
                val prepareOrder = any as PrepareOrder?
                val preparedListView = target.view as OrderListView
                if (prepareOrder != null) {
                    // 将预下单项追加到充值选项之后
                    prepareOrder.rechargeOptions.addAll(prepareOrder.prepareOrders)
                    preparedListView.showRefreshedOrders(prepareOrder.rechargeOptions)
                }else{
                    preparedListView.showNetworkError()
                }
            }
            TYPE_FLAG_RECORDS -> {
                target as RechargeRecordsPresenter
                // At runtime only the list itself is checked; the element type is not.
                val lstPay = any as List<Nothing>?
                val view = target.view as RecordsView
                if (error==null && lstPay!=null){
                    view.setItems(lstPay)
                }else {
                    view.onLoadError()
                }
            }
            TYPE_FLAG_PARAGRAPH_SPEAKER -> {
                target as ParagraphPresenter
                val data = any as JSONObject?
                val view = target.view as ParagraphView?
                if (error==null && data!=null){
                    // The success path requires an attached view, while the failure path tolerates
                    // a missing one.
                    view!!.onLoadEnd()
                    val keyValue = linkedMapOf<String,String>()
                    // The content field holds JSON text that is parsed again. For example, content
                    // {"s1":"Host"} gives the map s1 → Host, and if parsing yields null the map
                    // stays empty.
                    JsonUtils.parse(data.optString("content"))?.let {
                        val keys = it.keys()
                        while (keys.hasNext()){
                            val key = keys.next()
                            keyValue[key] = it.optString(key)
                        }
                    }
                    view.showSpeakers(keyValue)
                } else {
                    view?.onLoadEnd()
                }
            }
            TYPE_FLAG_AI_NOTE_TEMPLATES -> {
                target as AINotesPresenter
                val data = any as List<Template>?
                if (error==null && data!=null){
                    target.templates = data
                    // publishTemplates runs only after every template in data has been marked
                    // public.
                    data.forEach {
                        it.markPublic()
                    }
                    target.publishTemplates()
                } else{
                    target.view.onLoadEnd()
                    // A toast appears only when an error object exists; a null payload with no
                    // error just ends loading.
                    error?.let { ToastUtils.showToast(target.context, 0, it.reason) }
                }
            }
            TYPE_FLAG_MEETING_INFO_PARAGRAPH -> {
                target as Paragraph
                // The payload may be one Paragraph or a list of them. The target takes the first
                // id, or -1 when the list is empty, and a null payload fails the cast.
                val data = if (any is Paragraph) listOf(any) else any as MutableList<Paragraph>
                target.id = data.getOrNull(0)?.id ?: -1
            }
            else -> {
                target as ChatAssistPresenter

                val data = any as List<Chat>?
                val view = target.view as ChatView?
                if (error==null && data!=null){
                    // 多于一条时倒序显示
                    val newData = if (data.size<=1) data.toList() else data.toMutableList().apply {
                        this.reverse()
                    }
                    view!!.setItems(newData)
                }
            }
        }
    }

    /**
     * Branch selection uses these values; flag 5 has no branch of its own and falls to else.
     */
    companion object {
        const val TYPE_FLAG_USER_STATUS_CHANGED = 0
        const val TYPE_FLAG_RECORDS = 1
        const val TYPE_FLAG_MEETING_INFO_PARAGRAPH = 2
        const val TYPE_FLAG_AI_NOTE_TEMPLATES = 3
        const val TYPE_FLAG_PARAGRAPH_SPEAKER = 4
        const val TYPE_FLAG_MEETING_INFO_ASSIST_CHATS = 5
    }
}
