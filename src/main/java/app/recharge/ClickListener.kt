/*
 * One click listener class serves two views, chosen by invokeWrapperKind. Kind 0 expects a
 * RechargeFragment and a Bundle; it opens the pending-recharge dialog and tracks the event. Any
 * other kind expects a Chat and a ChatViewHolder; it posts the chat on the default EventBus and
 * hides the holder's chat panel. The receivers are cast only at click time, so a wrong pairing
 * throws ClassCastException on the click.
 */
package app.recharge

import android.os.Bundle
import android.view.View
import app.model.ChatHolder
import chat.ChatViewHolder
import com.android.payment.ui.pending.PendingRecchargeDialogFragment
import com.android.payment.ui.recharge.RechargeFragment
import com.app.noteai.ui.transcription.detail.assist.domains.Chat
import de.greenrobot.event.EventBus

internal class ClickListener(private val invokeWrapperKind: Int, private val receiver0: kotlin.Any?, private val receiver1: kotlin.Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (invokeWrapperKind) {
    0 -> {
        val fragment = receiver0 as RechargeFragment
        val event = receiver1 as Bundle
        
                     PendingRecchargeDialogFragment().show(fragment.getChildFragmentManager(), "PendingRecchargeDialogFragment")
                     fragment.trackEvent(event, "enter_recharge_pending_list")
                    
    }
    else -> {
        val chat = receiver0 as Chat
        val holder = receiver1 as ChatViewHolder
        EventBus.getDefault().post(ChatHolder(chat))
                    holder.binding.chatPanel.setVisibility(View.GONE);
    }
}


    }
}
